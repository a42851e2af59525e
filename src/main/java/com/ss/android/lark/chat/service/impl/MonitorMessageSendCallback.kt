package com.ss.android.lark.chat.service.impl

import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.log.Log

/** Follows the sending of one message: when it starts, and how it ends, for the logs. */
open class MonitorMessageSendCallback(private val tag: String = "MessageSend") {
    open fun onSendStart(messageId: String?, chatId: String?, type: Message.Type) {
        Log.i(tag, "send start: $type, message $messageId in $chatId")
    }

    open fun onSendSuccess(messageId: String?) {
        Log.i(tag, "send success: $messageId")
    }

    open fun onSendFail(messageId: String?, error: String?) {
        Log.w(tag, "send failed: $messageId, $error")
    }
}
