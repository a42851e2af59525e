/*
 * Collects the chat context's AI round flow and re-syncs quick actions when a round reaches DONE,
 * or when its status is UNKNOWN but the current message is already ready. Other statuses are
 * ignored. Any exception thrown while collecting ends the collection and is logged as an error
 * instead of reaching the caller.
 */
package com.ss.android.lark.myai.chat

import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.ss.android.lark.log.Log
import kotlinx.coroutines.flow.collect

/** 监听 AiRound 变化，完成结果监听。 */
internal suspend fun MyAIQuickActionsController.collectRoundInfo(aiChatContext: MyAiChatContext) {
    runCatching {
        aiChatContext.aiRoundInfoFlow.collect { roundInfo ->
            when (roundInfo.status) {
                // UNKNOWN only triggers a sync when a message exists and isMessageReady accepts
                // it; a null message is skipped.
                AIRoundInfo.Status.UNKNOWN ->
                    aiChatContext.messageFlow.value?.let { message ->
                        if (isMessageReady(message)) {
                            Log.i(
                                "[MyAI]MyAIQuickActionsController",
                                "unknown ai round, message type is ${message.aiMessageType}, syncQuickActionsImpl"
                            )
                            syncQuickActions()
                        }
                    }

                AIRoundInfo.Status.DONE -> {
                    Log.i("[MyAI]MyAIQuickActionsController", "on new aiStatus, syncQuickActionsImpl")
                    syncQuickActions()
                }

                else -> {
                }
            }
        }
    }.onFailure {
        Log.e("[MyAI]MyAIQuickActionsController", "collect roundInfo exception: ${it.message ?: ""}")
    }
}
