package com.ss.android.lark.keyboard.keyboard2

import android.app.Activity
import androidx.transition.Transition
import com.ss.android.lark.keyboard.Keyboard

/** Where a keyboard is: its activity; it may also adjust the keyboard's height transitions. */
open class KeyboardContext(val activity: Activity) : CalendarPushFlows {
    companion object : CalendarPushFlows.ElementKey<KeyboardContext>

    override lateinit var keyboard: Keyboard

    /** The transition the keyboard's height changes run with; as it is by default. */
    open fun decorateTransition(transition: Transition): Transition = transition
}
