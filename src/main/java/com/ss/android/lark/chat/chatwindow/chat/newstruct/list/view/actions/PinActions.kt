package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.actions

/** What a pin card can ask the pin list to do. */
interface PinActions {
    fun dismiss(pinId: Long)

    fun openDetail()
}
