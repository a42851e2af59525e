/*
 * Stateless singleton reducer that copies ConversationBoxState with refreshBadgeStyle set to a new
 * Event of Unit.
 */
package com.ss.android.lark.feed.app.conversationbox.v2

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.arch.jack.Event

internal object UpdateBadgeStyleReducer : (ConversationBoxState) -> ConversationBoxState {
    override fun invoke(state: ConversationBoxState): ConversationBoxState {
        val proxy = PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 183014)
        if (proxy.isSupported) {
            return proxy.result as ConversationBoxState
        }
        // The payload is always Unit, but each call still creates a new Event object.
        return state.copy(refreshBadgeStyle = Event(Unit))
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(87957)
    }
}
