package com.ss.android.lark.biz.im.api.forward

import android.content.Context
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo

/** A page's own forwarding of messages: which messages it forwards, and forwarding one. */
interface ImForwardService {
    fun canForward(message: MessageInfo): Boolean

    fun forward(context: Context, message: Message)
}
