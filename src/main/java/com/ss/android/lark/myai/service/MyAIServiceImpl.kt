/*
 * Implements MyAIService by sending protobuf requests under fixed SDK commands through one private
 * send(). send() runs on the IO dispatcher, throws the SDK's error and returns the decoded result.
 * The suspend methods hand that result or error straight to their callers. regenerate and
 * reportEnterMyAIMainChat run in the class's own scope, while stopGenerate and createNewTopic
 * block the calling thread on helper coroutines given this instance. scopedRucket holds the chat
 * request service, by default an AIChatRucketServiceImpl.
 */
package com.ss.android.lark.myai.service

import com.bytedance.lark.pb.basic.v1.ChatContext
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SyncDataStrategy
import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.bytedance.lark.pb.im.v1.GetAIRoundQuickActionRequest
import com.bytedance.lark.pb.im.v1.GetAIRoundQuickActionResponse
import com.bytedance.lark.pb.im.v1.GetIMAILastRoundInfoRequest
import com.bytedance.lark.pb.im.v1.GetIMAILastRoundInfoResponse
import com.bytedance.lark.pb.im.v1.GetMyAIVisibilityRequest
import com.bytedance.lark.pb.im.v1.GetMyAIVisibilityResponse
import com.bytedance.lark.pb.im.v1.PullMyAIInfoRequest
import com.bytedance.lark.pb.im.v1.PullMyAIInfoResponse
import com.bytedance.lark.pb.im.v1.ReportEnterMyAIMainChatRequest
import com.bytedance.lark.pb.im.v1.ReportEnterMyAIMainChatResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.ss.android.lark.myai.export.MyAIService
import com.ss.android.lark.pb.office_ai.AIChatReGenerateRequest
import com.ss.android.lark.pb.office_ai.AIChatReGenerateResponse
import com.ss.android.lark.pb.office_ai.FetchQuickActionByIDRequest
import com.ss.android.lark.pb.office_ai.FetchQuickActionByIDResponse
import com.ss.android.lark.pb.office_ai.QuickAction
import com.ss.android.lark.sdk.SdkSender
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.ss.android.lark.pb.entities.ChatContext as EntitiesChatContext

/** The My AI module's service: its requests go to the SDK; the chat's go through [scopedRucket]. */
class MyAIServiceImpl(
    val scopedRucket: ScopedRucket = ScopedRucket(mapOf(AIChatRucketService::class.java to AIChatRucketServiceImpl()))
) : MyAIService {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and its other jobs, and
     * Dispatchers.IO suits the blocking SDK sends.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Returns at once. The callback is driven later from the IO scope, with the decoded response
     * on success or an ErrorResult on failure.
     */
    override fun regenerate(roundInfo: AIRoundInfo, callback: IGetDataCallback<AIChatReGenerateResponse>) {
        scope.launch {
            // runCatching turns any throw from send into a failure. An error that is not an
            // ErrorResult is wrapped in one carrying its message and the cause.
            runCatching {
                send(
                    Command.AI_CHAT_REGENERATE,
                    AIChatReGenerateRequest.Builder().chat_id(roundInfo.chat_id).round_id(roundInfo.round_id)
                        .ai_chat_mode_id(roundInfo.ai_chat_mode_id).build(),
                    AIChatReGenerateResponse.ADAPTER
                )
            }.onSuccess { ReGenerateSuccessCoroutine(callback).run(it) }
                .onFailure { ReGenerateErrorCoroutine(callback).run(it as? ErrorResult ?: ErrorResult(it.message, Exception(it))) }
        }
    }

    override fun stopGenerate(roundInfo: AIRoundInfo?) {
        // With no round, no request is sent.
        roundInfo ?: return
        // runBlocking holds the calling thread until StopGenerateCoroutine.run returns.
        runBlocking { StopGenerateCoroutine(roundInfo, this@MyAIServiceImpl).run() }
    }

    override fun createNewTopic(chatId: String, aiChatModeId: Long?, chatContext: ChatContext, newSceneId: Long?) {
        // Rebuilds the basic ChatContext as the entities one. A missing object gives empty type
        // and id, and a null extra_map gives an empty map.
        val context = EntitiesChatContext.ChatContextBuilder()
            .object_type(chatContext.`object`?.object_type ?: "")
            .object_id(chatContext.`object`?.object_id ?: "")
            .extra_map(chatContext.extra_map ?: emptyMap())
            .build()
        // A null newSceneId is sent as 0. Like stopGenerate, this blocks the caller until the
        // coroutine finishes.
        runBlocking { NewTopicCoroutine(chatId, aiChatModeId, context, newSceneId ?: 0L, this@MyAIServiceImpl).run() }
    }

    /**
     * The == true check makes an unset visible field count as not visible.
     */
    override suspend fun fetchVisibility(): Boolean =
        send(Command.GET_MY_AI_VISIBILITY, GetMyAIVisibilityRequest.Builder().build(), GetMyAIVisibilityResponse.ADAPTER).visible == true

    override suspend fun fetchMyAIChatter(isFromLocal: Boolean): PullMyAIInfoResponse =
        send(Command.PULL_MY_AI_INFO, PullMyAIInfoRequest.Builder().from_local(isFromLocal).build(), PullMyAIInfoResponse.ADAPTER)

    override fun reportEnterMyAIMainChat(chatId: String) {
        // Fire and forget: runCatching drops any error, so a failed report is neither logged nor
        // retried.
        scope.launch {
            runCatching {
                send(Command.REPORT_ENTER_MY_AI_MAIN_CHAT, ReportEnterMyAIMainChatRequest.Builder().chat_id(chatId).build(),
                    ReportEnterMyAIMainChatResponse.ADAPTER)
            }
        }
    }

    /**
     * A null aiChatModeId is sent as 0.
     */
    override suspend fun getMyAIInfo(chatId: String, aiChatModeId: Long?, strategy: SyncDataStrategy): GetIMAILastRoundInfoResponse =
        send(Command.MY_AI_GET_LAST_ROUND_INFO,
            GetIMAILastRoundInfoRequest.Builder().chat_id(chatId).ai_chat_mode_id(aiChatModeId ?: 0L).strategy(strategy).build(),
            GetIMAILastRoundInfoResponse.ADAPTER)

    override suspend fun fetchRoundQuickActions(request: GetAIRoundQuickActionRequest): GetAIRoundQuickActionResponse =
        send(Command.MY_AI_GET_AI_ROUND_QUICK_ACTION, request, GetAIRoundQuickActionResponse.ADAPTER)

    /**
     * Null when the response carries no quick action.
     */
    override suspend fun fetchQuickActionById(request: FetchQuickActionByIDRequest): QuickAction? =
        send(Command.MY_AI_FETCH_QUICK_ACTION_BY_ID, request, FetchQuickActionByIDResponse.ADAPTER).mquick_action

    /**
     * Shared by every request above. The SDK send is synchronous, hence the IO context.
     */
    private suspend fun <T> send(command: Command, request: Message<*, *>, adapter: ProtoAdapter<T>): T =
        withContext(Dispatchers.IO) {
            // The request goes as a fresh builder from newBuilder, and the lambda decodes the
            // reply with the given adapter.
            val response = SdkSender.syncSendMayError(command, request.newBuilder()) { adapter.decode(it) }
            // An error wins over any result: it is thrown, so callers see the SDK's error rather
            // than a value.
            response.error?.let { throw it }
            response.result
        }
}
