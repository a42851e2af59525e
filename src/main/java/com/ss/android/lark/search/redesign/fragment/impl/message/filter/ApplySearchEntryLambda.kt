/*
 * When invoked on a MessageChatFilter, this applies one map entry, pairing a SearchActionFilter
 * with a SearchEntity, through the filter's updateActionFilter.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.pb.usearch.SearchActionFilter
import com.ss.android.lark.pb.usearch.SearchEntity
import com.ss.android.lark.search.redesign.filter.MessageChatFilter

/**
 * Only a single key-value pair is held, so applying a whole map takes one instance per entry.
 */
class ApplySearchEntryLambda(val entry: Map.Entry<SearchActionFilter, SearchEntity>) : (MessageChatFilter) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137735)
        }
    }

    override fun invoke(messageFilter: MessageChatFilter) {
        if (PatchProxy.proxy(arrayOf<Any>(messageFilter), this, changeQuickRedirect, false, 316451).isSupported) {
            return
        }
        // The key is passed as the action filter and the value as its entity, in that order.
        messageFilter.updateActionFilter(entry.key, entry.value)
    }
}
