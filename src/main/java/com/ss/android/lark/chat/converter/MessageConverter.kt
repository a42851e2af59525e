package com.ss.android.lark.chat.converter

import com.ss.android.lark.chat.chatwindow.biz.component.messagelist.render.cell.ContainerOwner
import com.ss.android.lark.chat.entity.message.ChatMessage
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.export.vo.ChatContentVo

/** Turns the messages of one type into the view objects that the message list binds. */
interface MessageConverter {
    fun getMessageType(): Message.Type

    fun convert(containerOwner: ContainerOwner, messageInfo: ChatMessage): ChatContentVo<*>

    /** The text that stands for such a message in a preview (a feed item, a reply...). */
    fun getPreviewText(messageInfo: ChatMessage): CharSequence
}
