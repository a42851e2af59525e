/*
 * Decides whether a message is a card message by checking its message type against a lazily built
 * set that holds only MessageType.CARD.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.component.messagecard

import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.export.entity.message.MessageType

/**
 * 卡片消息类型判断类
 */
object CardMessageChecker {
    @JvmStatic
    fun MessageInfo.isCardMessage() = MESSAGE_TYPES.contains(message.messageType)

    /**
     * 卡片消息类型列表
     */
    private val MESSAGE_TYPES: HashSet<MessageType> by lazy {
        hashSetOf(
                MessageType.CARD
        )
    }
}
