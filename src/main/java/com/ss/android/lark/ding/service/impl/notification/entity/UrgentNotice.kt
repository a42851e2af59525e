package com.ss.android.lark.ding.service.impl.notification.entity

import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.notification.export.entity.Notice

/** An urgent (buzz) notice with the chat and message it is about. */
class UrgentNotice(notice: Notice, val chat: Chat, val message: Message) : Notice() {
    init {
        key = notice.key
        messageId = notice.messageId
        title = notice.title
        content = notice.content
        state = notice.state
        type = notice.type
        shouldNotify = notice.shouldNotify
        extra = notice.extra
    }
}
