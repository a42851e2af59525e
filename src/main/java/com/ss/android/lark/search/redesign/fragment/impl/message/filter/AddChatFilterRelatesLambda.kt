/*
 * When invoked on a ChatFilterData, this appends every related entity from the FilterInfo's chat
 * filter entities to that filter's relateEntities, so it can be passed anywhere a (ChatFilterData)
 * -> Unit is expected.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.global.search.entity.FilterInfo
import com.ss.android.lark.search.redesign.filter.ChatFilterData

class AddChatFilterRelatesLambda(val filterInfo: FilterInfo) : (ChatFilterData) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137730)
        }
    }

    override operator fun invoke(filter: ChatFilterData) {
        // If the PatchProxy hook reports the call as supported, the method returns at once and the
        // filter is left untouched.
        if (PatchProxy.proxy(arrayOf<Any>(filter), this, changeQuickRedirect, false, 316446).isSupported) {
            return
        }
        val entities = filterInfo.chatFilterEntities

        // Entities are appended, not replaced, and the loop does no deduplication of its own, so
        // invoking twice adds each entity twice.
        if (!entities.relateEntities.isEmpty()) {
            for (entity in entities.relateEntities) {
                filter.relateEntities.add(entity)
            }
        }
    }
}
