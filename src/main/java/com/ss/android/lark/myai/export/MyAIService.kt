package com.ss.android.lark.myai.export

import com.bytedance.lark.pb.basic.v1.SyncDataStrategy
import com.bytedance.lark.pb.im.v1.GetAIRoundQuickActionRequest
import com.bytedance.lark.pb.im.v1.GetAIRoundQuickActionResponse
import com.bytedance.lark.pb.im.v1.GetIMAILastRoundInfoResponse
import com.ss.android.lark.pb.office_ai.FetchQuickActionByIDRequest
import com.ss.android.lark.pb.office_ai.QuickAction
import com.bytedance.lark.pb.basic.v1.ChatContext
import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.bytedance.lark.pb.im.v1.PullMyAIInfoResponse
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.pb.office_ai.AIChatReGenerateResponse

/**
 * What the My AI module does for the rest of the app. The module installs its implementation
 * when it starts; asking for the service before that throws.
 */
interface MyAIService {
    /** Asks the AI to answer the round again. */
    fun regenerate(roundInfo: AIRoundInfo, callback: IGetDataCallback<AIChatReGenerateResponse>)

    /** Stops the answer being generated for the round; throws on failure. */
    fun stopGenerate(roundInfo: AIRoundInfo?)

    /** Starts a new topic in the chat; throws on failure. */
    fun createNewTopic(chatId: String, aiChatModeId: Long?, chatContext: ChatContext, newSceneId: Long? = null)

    /** Whether My AI is offered to the user. */
    suspend fun fetchVisibility(): Boolean

    /** The user's My AI chatter, from the local store or the server. */
    suspend fun fetchMyAIChatter(isFromLocal: Boolean): PullMyAIInfoResponse

    /** Tells the server the user opened the My AI main chat. */
    fun reportEnterMyAIMainChat(chatId: String)

    /** The chat's last round, extension mode and session, from the local store or the server. */
    suspend fun getMyAIInfo(chatId: String, aiChatModeId: Long?, strategy: SyncDataStrategy): GetIMAILastRoundInfoResponse

    /** The quick actions offered after a round. */
    suspend fun fetchRoundQuickActions(request: GetAIRoundQuickActionRequest): GetAIRoundQuickActionResponse

    /** One quick action by its id; null when the server has none. */
    suspend fun fetchQuickActionById(request: FetchQuickActionByIDRequest): QuickAction?
    /** The current user's My AI, for the modules that show it. */
    fun getInfoProvider(): MyAIInfoProvider = MyAIInfoProvider()

    companion object {
        @Volatile
        private var service: MyAIService? = null

        @JvmStatic
        fun install(impl: MyAIService) {
            service = impl
        }

        @JvmStatic
        fun getInstance(): MyAIService = service ?: throw IllegalStateException("My AI not started")

        @JvmStatic
        fun get(): MyAIService = getInstance()

        val instance: MyAIService
            @JvmName("instance") get() = getInstance()
    }
}
