package com.ss.android.lark.chat.chatwindow.chat.menu.handler

/** A page whose message menu can enter multi-select mode. */
interface IMultiSelectMenuHandler {
    /** Enters multi-select mode with the selection that the menu was opened on. */
    fun onMultiSelect(multiSelectData: Any?)
}
