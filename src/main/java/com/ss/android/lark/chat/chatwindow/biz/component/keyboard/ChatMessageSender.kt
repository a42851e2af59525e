package com.ss.android.lark.chat.chatwindow.biz.component.keyboard

import android.os.Handler
import android.os.Looper
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.MessageParamsBuilders
import com.ss.android.lark.biz.im.api.TextMessageParams
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindow
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageParams
import com.ss.android.lark.chat.entity.message.content.TextContent
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.LarkContext

/**
 * Sends messages into the chat through its message service: a text or a My AI message (a quick
 * action's), which once sent goes to onSent (on the main thread) with the id the server gave it;
 * a failed send is told to the user.
 */
class ChatMessageSender(private val chatId: String?, private val onSent: (Message) -> Unit) : ChatWindow.MessageSender {
    private val main = Handler(Looper.getMainLooper())

    override fun send(params: MessageParams.Builder<*, *>) {
        val built = params.chatId(chatId).build()
        val richText = (built as? TextMessageParams)?.richText ?: (built as? MessageParamsBuilders.AIMessageParams)?.content
        ChatService.messageService().sendMessage(built, object : IGetDataCallback<String> {
            override fun onSuccess(data: String) {
                main.post {
                    onSent(Message().apply {
                        id = data
                        chatId = this@ChatMessageSender.chatId
                        type = Message.Type.TEXT
                        content = TextContent().apply { this.richText = richText }
                    })
                }
            }

            override fun onError(err: ErrorResult) {
                Log.e("ChatMessageSender", "message not sent to $chatId: $err")
                val context = LarkContext.getApplication()
                UDToast.show(context, err.getDisplayMsg(context.getString(R.string.Lark_Legacy_ErrorMessageTip)))
            }
        })
    }
}
