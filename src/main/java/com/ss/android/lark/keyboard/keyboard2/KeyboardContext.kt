package com.ss.android.lark.keyboard.keyboard2

import android.app.Activity
import androidx.transition.Transition
import com.ss.android.lark.keyboard.Keyboard

/**
 * Where a keyboard is: its activity, and the chat (and thread) it writes to; it may also adjust
 * the keyboard's height transitions.
 */
open class KeyboardContext(val activity: Activity) : CalendarPushFlows {
    companion object : CalendarPushFlows.ElementKey<KeyboardContext>

    override lateinit var keyboard: Keyboard

    var chatId: String? = null
    var threadId: String? = null

    /** The transition the keyboard's height changes run with; as it is by default. */
    open fun decorateTransition(transition: Transition): Transition = transition
}
