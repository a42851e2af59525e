package com.ss.android.lark.chat.chatwindow.biz.component.keyboard.listener

import com.ss.android.lark.keyboard.event.EventCenter

/** Handles the events of the chat's keyboard while bound to its event center. */
interface ChatKeyboardEventListener {
    fun bind(eventCenter: EventCenter)

    fun unbind(eventCenter: EventCenter)
}
