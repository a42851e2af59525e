/*
 * Reducer that copies ConversationBoxState with timeFormat set to a new Event wrapping the integer
 * given at construction.
 */
package com.ss.android.lark.feed.app.conversationbox.v2

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.arch.jack.Event

internal class UpdateTimeFormatReducer(private val timeFormat: Int) : (ConversationBoxState) -> ConversationBoxState {
    override fun invoke(state: ConversationBoxState): ConversationBoxState {
        // If the hotfix proxy handles the call, its result is returned instead.
        val proxy = PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 183020)
        if (proxy.isSupported) {
            return proxy.result as ConversationBoxState
        }
        // The integer is wrapped as given, with no range check.
        return state.copy(timeFormat = Event(timeFormat))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(87959)
        }
    }
}
