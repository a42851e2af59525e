package com.ss.android.lark.chat.item

import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageStreamStatus

/** A message as one row of the message list; T: its content's view object. */
interface MessageItem<T> {
    val message: Message

    val streamStatus: MessageStreamStatus?
}
