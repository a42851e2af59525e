package com.ss.android.lark.keyboard.keyboard2

/** A tool button of a keyboard's menu row, as a [KeyboardMenuItemFilter] sees it. */
interface KeyboardMenuItem {
    fun getKey(): KeyboardMenuItemKey
}
