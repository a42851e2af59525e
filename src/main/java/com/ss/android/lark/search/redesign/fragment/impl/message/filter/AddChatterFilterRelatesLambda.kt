/*
 * When invoked on a MessageChatFilter, this copies both the related entities and the chat ids from
 * the FilterInfo's chat-and-chatter entities into the filter. The two lists are filled
 * independently, so a list that is empty in the source leaves the matching target list as it was.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.global.search.entity.FilterInfo
import com.ss.android.lark.search.redesign.filter.MessageChatFilter

class AddChatterFilterRelatesLambda(val filterInfo: FilterInfo) : (MessageChatFilter) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137731)
        }
    }

    override operator fun invoke(filter: MessageChatFilter) {
        // A supported PatchProxy result ends the call before either list is touched.
        if (PatchProxy.proxy(arrayOf<Any>(filter), this, changeQuickRedirect, false, 316447).isSupported) {
            return
        }
        // This reads the combined chat-and-chatter entities, not the chat-only entities that
        // AddChatFilterRelatesLambda uses.
        val entities = filterInfo.chatAndChatterFilterEntities
        if (!entities.relateEntities.isEmpty()) {
            for (entity in entities.relateEntities) {
                filter.relateEntities.add(entity)
            }
        }
        // Chat ids are appended after the entities; ids already in the filter are kept.
        if (!entities.chatIds.isEmpty()) {
            for (id in entities.chatIds) {
                filter.chatIds.add(id)
            }
        }
    }
}
