/*
 * Reducer that copies ConversationBoxState with updateRecord set to a new Event wrapping the
 * UpdateRecord supplied at construction.
 */
package com.ss.android.lark.feed.app.conversationbox.v2

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.arch.jack.Event
import com.ss.android.lark.feed.app.model.common.UpdateRecord

internal class UpdateBoxFeedDataReducer(private val feedItemEntities: UpdateRecord) : (ConversationBoxState) -> ConversationBoxState {
    override fun invoke(state: ConversationBoxState): ConversationBoxState {
        // A supported proxy result is cast and returned in place of the copied state.
        val proxy = PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 183015)
        if (proxy.isSupported) {
            return proxy.result as ConversationBoxState
        }
        // The new record replaces the one already in state. It is not merged with it.
        return state.copy(updateRecord = Event(feedItemEntities))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(87958)
        }
    }
}
