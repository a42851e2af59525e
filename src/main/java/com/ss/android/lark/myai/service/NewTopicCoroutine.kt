/*
 * Starts a new chat topic: it parses the chat id, builds a new-topic request with optional mode
 * and scene ids, and sends it through the service's scopedRucket, suspending until the reply
 * arrives.
 */
package com.ss.android.lark.myai.service

import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.log.Log
import com.ss.android.lark.pb.entities.ChatContext
import com.ss.android.lark.pb.office_ai.AIChatNewTopicRequest
import com.ss.android.lark.pb.office_ai.AIChatNewTopicResponse

internal class NewTopicCoroutine(
    private val chatId: String,
    private val aiChatModeId: Long?,
    private val chatContext: ChatContext,
    private val aiSceneId: Long,
    private val service: MyAIServiceImpl
) {
    internal suspend fun run(): AIChatNewTopicResponse {
        Log.i("[MyAI]MyAiServiceImpl", "newTopic, chatId: $chatId, aiChatModeId: $aiChatModeId")

        // A non-numeric id such as "abc" gives null here and is thrown as an ErrorResult before
        // any request is built.
        val chatIdLong = chatId.toLongOrNull()
        if (chatIdLong == null) {
            Log.e("[MyAI]MyAiServiceImpl", "newTopic invalid chatId: $chatId")
            throw ErrorResult.ErrorResultBuilder.create().message("call new topic with invalid chat id: $chatId").build()
        }

        val builder = AIChatNewTopicRequest.AIChatNewTopicRequestBuilder()
            .chat_id(chatIdLong)
            .chat_context(chatContext)
        // Mode and scene ids are only sent when positive
        if (aiChatModeId != null && aiChatModeId > 0L) {
            builder.ai_chat_mode_id(aiChatModeId)
        }
        if (aiSceneId > 0) {
            builder.ai_scene_id(aiSceneId)
        }

        // with(service) brings scopedRucket into scope; await() suspends until the newTopic call
        // completes, then result() gives the response returned to the caller.
        with(service) {
            val request = builder.build()
            return scopedRucket.getService(AIChatRucketService::class.java).newTopic(request).await().result()
        }
    }
}
