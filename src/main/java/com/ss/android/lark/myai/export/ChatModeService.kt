/*
 * Sends the three chat-mode requests to the server: pull thread, init and close. Each public
 * method builds its protobuf request and passes it to send together with the matching response
 * adapter. send blocks on the SDK call inside the IO dispatcher and either returns the decoded
 * result or throws the returned error. One shared instance is reached through instance().
 */
package com.ss.android.lark.myai.export

import com.bytedance.lark.pb.basic.v1.Command
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.myai.export.model.ChatModeInitParam
import com.ss.android.lark.pb.office_ai.CloseChatModeRequest
import com.ss.android.lark.pb.office_ai.CloseChatModeResponse
import com.ss.android.lark.pb.office_ai.InitChatModeRequest
import com.ss.android.lark.pb.office_ai.InitChatModeResponse
import com.ss.android.lark.pb.office_ai.PullChatModeThreadRequest
import com.ss.android.lark.pb.office_ai.PullChatModeThreadResponse
import com.ss.android.lark.sdk.SdkSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The chat modes' requests to the server. */
class ChatModeService private constructor() {
    suspend fun pullChatModeThread(aiChatModeId: String): PullChatModeThreadResponse = send(
        Command.MY_AI_PULL_CHAT_MODE_THREAD,
        PullChatModeThreadRequest.Builder().ai_chat_mode_id(aiChatModeId).build(), PullChatModeThreadResponse.ADAPTER
    )

    suspend fun initChatMode(param: ChatModeInitParam): InitChatModeResponse = send(
        Command.MY_AI_INIT_CHAT_MODE,
        InitChatModeRequest.Builder().biz_type(param.bizType).biz_id(param.bizId).build(), InitChatModeResponse.ADAPTER
    )

    suspend fun closeChatMode(aiChatModeId: String): CloseChatModeResponse = send(
        Command.MY_AI_CLOSE_CHAT_MODE,
        CloseChatModeRequest.Builder().ai_chat_mode_id(aiChatModeId).build(), CloseChatModeResponse.ADAPTER
    )

    private suspend fun <T> send(command: Command, request: Message<*, *>, adapter: ProtoAdapter<T>): T =
        withContext(Dispatchers.IO) {
            // The SDK takes a builder, so the built request is turned back into one; the adapter
            // decodes the reply bytes.
            val response = SdkSender.syncSendMayError(command, request.newBuilder()) { adapter.decode(it) }
            // Errors come back inside the response rather than being thrown, so they are rethrown
            // here to reach the suspending caller.
            response.error?.let { throw it }
            response.result
        }

    companion object {
        private val INSTANCE = ChatModeService()

        @JvmStatic
        fun instance(): ChatModeService = INSTANCE
    }
}
