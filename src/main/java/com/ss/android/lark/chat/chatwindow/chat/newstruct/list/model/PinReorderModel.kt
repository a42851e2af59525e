/*
 * One method that takes a pin move as an unbuilt builder, which the implementation builds and
 * sends.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.model

import com.ss.android.lark.chat.chatwindow.chat.newstruct.list.model.entity.ReorderPinsAction

/** Sends a new pin order. */
interface PinReorderModel {
    fun reorderChatPins(action: ReorderPinsAction.Builder)
}
