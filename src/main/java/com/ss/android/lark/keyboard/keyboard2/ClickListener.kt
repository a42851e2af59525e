package com.ss.android.lark.keyboard.keyboard2

import com.ss.android.lark.keyboard.plugin.input.base.KeyboardEditor

/** The keys of a keyboard's elements that have no key of their own type. */
object ClickListener {
    @JvmField
    val KEYBOARD_EDITOR = object : CalendarPushFlows.ElementKey<KeyboardEditor> {}
}
