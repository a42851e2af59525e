/*
 * Reducer that returns a copy of ConversationBoxState in which badgeCountMap is a new Event
 * wrapping the map given at construction. All other fields carry over from the copy unchanged.
 */
package com.ss.android.lark.feed.app.conversationbox.v2

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.arch.jack.Event

internal class UpdateBadgeCountReducer(private val badgeCountMap: Map<Int, Int>) : (ConversationBoxState) -> ConversationBoxState {
    override fun invoke(state: ConversationBoxState): ConversationBoxState {
        // When the hotfix proxy handles the call, its result is cast to ConversationBoxState and
        // returned instead of the copy.
        val proxy = PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 183013)
        if (proxy.isSupported) {
            return proxy.result as ConversationBoxState
        }
        return state.copy(badgeCountMap = Event(badgeCountMap))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(87956)
        }
    }
}
