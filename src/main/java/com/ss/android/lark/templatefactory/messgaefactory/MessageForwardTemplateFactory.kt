/*
 * Writes one info log line with the message id, action, source and position, then passes the
 * context, message and parent id to ChatAppDependencies.forwardMessage, with 0 as its second
 * argument.
 */
package com.ss.android.lark.templatefactory.messgaefactory

import android.content.Context
import com.ss.android.lark.chat.dependency.ChatAppDependencies
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.log.Log

/** Forwards one message through the forward picker, recording where the forward came from. */
object MessageForwardTemplateFactory {
    @JvmStatic
    fun forward(context: Context, message: Message, action: String, from: String, parentId: String,
                position: Int, extra: Any?, callback: Any?) {
        Log.i("MessageForwardTemplateFactory", "forward ${message.id} by $action from $from at $position")
        ChatAppDependencies.forwardMessage(context, 0, message, parentId)
    }
}
