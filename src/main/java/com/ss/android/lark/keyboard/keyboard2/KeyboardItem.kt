package com.ss.android.lark.keyboard.keyboard2

/** A tool button of a keyboard's menu, by its key. */
class KeyboardItem(val key: String)
