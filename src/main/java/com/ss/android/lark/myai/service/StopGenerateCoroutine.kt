/*
 * Asks the AI chat service to stop generating for one round: the request carries the round's chat
 * and round ids plus an optional mode id, and is sent through the service's scopedRucket.
 */
package com.ss.android.lark.myai.service

import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.util.format
import com.ss.android.lark.pb.office_ai.AIChatStopGenerateRequest
import com.ss.android.lark.pb.office_ai.AIChatStopGenerateResponse

internal class StopGenerateCoroutine(
    private val aiRoundInfo: AIRoundInfo,
    private val service: MyAIServiceImpl
) {
    internal suspend fun run(): AIChatStopGenerateResponse {
        Log.i("[MyAI]MyAiServiceImpl", "stopGenerate ${aiRoundInfo.format()}")
        val builder = AIChatStopGenerateRequest.AIChatStopGenerateRequestBuilder()
            .chat_id(aiRoundInfo.chat_id).
            round_id(aiRoundInfo.round_id)
        // A null mode id makes the safe call yield null, which never equals 1, so only a mode id
        // above 0 is sent.
        if (aiRoundInfo.ai_chat_mode_id?.compareTo(0) == 1) {
            builder.ai_chat_mode_id(aiRoundInfo.ai_chat_mode_id)
        }

        with(service) {
            val request = builder.build()
            return scopedRucket.getService(AIChatRucketService::class.java).stopGenerate(request).await().result()
        }
    }

}
