/*
 * Decides which chat messages are My AI answers and sends the user's like or dislike on them.
 * isVoteVisible only checks the chat id, the action API and the message's AI type. voteUp and
 * voteDown both lead into vote, which sends an asynchronous SDK request. Through a pair of
 * callbacks, vote either stores the new status on the message or shows an error toast. The message
 * object is changed in place only after the server accepts the vote.
 */
package com.ss.android.lark.myai.chat.message

import android.content.Context
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Message.AIMessageLikeFeedbackStatus
import com.bytedance.lark.pb.basic.v1.Message.AIMessageType
import com.bytedance.lark.pb.im.v1.CreateAILikeFeedbackRequest
import com.bytedance.lark.pb.im.v1.CreateAILikeFeedbackResponse
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.biz.im.api.message.myai.AIMessageActionApi
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.model.ChatMessage
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.service.LikeFeedbackErrorCoroutine
import com.ss.android.lark.myai.service.LikeFeedbackSuccessCoroutine
import com.ss.android.lark.sdk.SdkSender

/** The rules of My AI's answers in a chat: which messages are answers, and the user's votes on them. */
object MyAIMessageHelper {
    private const val TAG = "MyAIMessageHelper"

    /** A message of a chat that belongs to a My AI round. */
    @JvmStatic
    fun isMyAIMessage(chatId: String?, chatType: Chat.Type?, roundId: Long): Boolean =
        !chatId.isNullOrEmpty() && roundId > 0

    /** Votes (and regenerate) show on My AI's answers, on a page that takes the answers' actions. */
    @JvmStatic
    fun isVoteVisible(message: ChatMessage<*>, chatId: String?, aiApi: AIMessageActionApi?): Boolean {
        // Without a chat id or an action API the page cannot act on answers, so votes stay hidden
        // whatever the message is.
        if (chatId.isNullOrEmpty() || aiApi == null) return false
        val type = message.getAiMessageType()
        // Only the two answer types qualify, streamed and not streamed; any other AI message type
        // returns false.
        return type == AIMessageType.STREAM_ANSWER || type == AIMessageType.NOT_STREAM_ANSWER
    }

    @JvmStatic
    fun voteUp(message: ChatMessage<*>, context: Context, isFromMessageAction: Boolean) =
        vote(message, context, AIMessageLikeFeedbackStatus.LIKE, isFromMessageAction)

    @JvmStatic
    fun voteDown(message: ChatMessage<*>, context: Context, isFromMessageAction: Boolean) =
        vote(message, context, AIMessageLikeFeedbackStatus.DISLIKE, isFromMessageAction)

    /** Sends the vote; once the server takes it the message shows it, else a tip says it failed. */
    private fun vote(message: ChatMessage<*>, context: Context, status: AIMessageLikeFeedbackStatus, isFromMessageAction: Boolean) {
        val messageId = message.messageId
        // This inner callback holds the outcome handling; the outer callback given to the SDK only
        // passes each result to the feedback wrappers, which receive this object.
        val callback = object : IGetDataCallback<CreateAILikeFeedbackResponse> {
            override fun onSuccess(data: CreateAILikeFeedbackResponse?) {
                Log.i(TAG, "vote $status on $messageId taken, from menu: $isFromMessageAction")
                // The status is written onto the shared message object only on success, so a
                // failed vote leaves the earlier status shown.
                message.aiLikeFeedbackStatus = status
            }

            override fun onError(err: ErrorResult?) {
                Log.e(TAG, "vote $status on $messageId failed: $err")
                UICallbackExecutor.execute { UDToast.show(context, R.string.Lark_Legacy_ErrorMessageTip) }
            }
        }
        // The request goes out as an unbuilt builder, and the trailing lambda decodes the raw
        // response bytes with the response's proto adapter.
        SdkSender.asynSendRequestNonWrap(Command.CREATE_AI_LIKE_FEEDBACK,
            CreateAILikeFeedbackRequest.Builder().message_id(messageId).status(status),
            object : IGetDataCallback<CreateAILikeFeedbackResponse> {
                // A null payload is replaced by an empty response so the success wrapper always
                // gets a value.
                override fun onSuccess(data: CreateAILikeFeedbackResponse?) = LikeFeedbackSuccessCoroutine(callback).run(data ?: CreateAILikeFeedbackResponse())

                override fun onError(err: ErrorResult) = LikeFeedbackErrorCoroutine(callback).run(err)
            }) { CreateAILikeFeedbackResponse.ADAPTER.decode(it) }
    }
}
