package com.ss.android.lark.keyboard.event

import com.ss.android.lark.keyboard.IKeyBoard

/** What a keyboard event's handlers see: the keyboard, and the flags set on it. */
class ImeEvent(val keyboard: IKeyBoard, private val flags: Map<String, Any?>) {
    fun getFlag(key: String): Any? = flags[key]
}
