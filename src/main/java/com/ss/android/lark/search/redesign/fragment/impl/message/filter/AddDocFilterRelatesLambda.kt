/*
 * When invoked on an ActionEntryFilter, this appends the related entities held in the FilterInfo's
 * chatSearchInfo to the filter's relateEntities. It works like AddChatFilterRelatesLambda but
 * reads a different source field.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.global.search.entity.FilterInfo
import com.ss.android.lark.search.redesign.filter.ActionEntryFilter

class AddDocFilterRelatesLambda(val filterInfo: FilterInfo) : (ActionEntryFilter) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137733)
        }
    }

    override operator fun invoke(filter: ActionEntryFilter) {
        // If the PatchProxy hook handles the call, nothing is copied.
        if (PatchProxy.proxy(arrayOf<Any>(filter), this, changeQuickRedirect, false, 316449).isSupported) {
            return
        }
        // The source here is chatSearchInfo, not chatFilterEntities.
        val searchInfo = filterInfo.chatSearchInfo

        // Existing entries in the filter are kept, and new ones are added after them.
        if (!searchInfo.relateEntities.isEmpty()) {
            for (entity in searchInfo.relateEntities) {
                filter.relateEntities.add(entity)
            }
        }
    }
}
