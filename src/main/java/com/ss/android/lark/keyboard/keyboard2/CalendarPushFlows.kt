package com.ss.android.lark.keyboard.keyboard2

import com.ss.android.lark.keyboard.Keyboard

/**
 * An element of a keyboard (its IME wrapper, menu, context, overlay, input panel...): it knows
 * its keyboard and hears when the keyboard is attached to and detached from a window. A keyboard
 * finds each element by its key.
 */
interface CalendarPushFlows {
    /** Names one element of a keyboard; E is the element's type. */
    interface ElementKey<E : CalendarPushFlows>

    var keyboard: Keyboard

    fun onKeyboardAttached() {}

    fun onKeyboardDetached() {}
}
