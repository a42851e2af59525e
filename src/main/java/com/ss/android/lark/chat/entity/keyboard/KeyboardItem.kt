package com.ss.android.lark.chat.entity.keyboard

/** An entry of the chat keyboard (a tool or plus-panel entry), known by its id. */
interface KeyboardItem {
    fun getId(): String
}
