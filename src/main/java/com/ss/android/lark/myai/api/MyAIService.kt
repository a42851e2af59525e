package com.ss.android.lark.myai.api

import android.content.Context
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.myai.export.MyAIChatItem
import com.ss.android.lark.myai.export.MyAIChatterInfo
import com.ss.android.lark.myai.export.MyAIEvent
import com.ss.android.lark.myai.export.MyAiEntryParams
import com.ss.android.lark.myai.export.PageControlResult
import com.ss.android.lark.myai.export.model.ChatModeInitParam
import com.ss.android.lark.myai.export.model.ChatModeInitResult
import com.ss.android.lark.myai.export.model.ChatModeState
import com.ss.android.lark.myai.export.model.DownVoteFeedbackParam
import com.ss.android.lark.myai.export.model.MyAIFeedbackInfo
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

/** My AI as the pages of other modules use it: its state, its pages and its chat modes. */
interface MyAIService {
    fun getEnabledFlow(): StateFlow<Boolean>

    fun getChatModeFlow(): StateFlow<Boolean>

    fun getAiInfoFlow(): StateFlow<MyAIChatterInfo?>

    /** The user's My AI chatter, once fetched. */
    val chatterInfo: StateFlow<MyAIChatterInfo?>
        get() = getAiInfoFlow()

    fun getChatListFlow(): MutableSharedFlow<List<MyAIChatItem>>

    fun getEventChannel(): Channel<MyAIEvent>

    fun getChatModeIdChannel(): Channel<String>

    fun getFeedbackChannel(): Channel<MyAIFeedbackInfo>

    fun getSceneTokenChannel(): Channel<String>

    /** Opens the onboarding when it is due; false when it is not. */
    fun openOnboarding(callback: OnBoardingListener): Boolean

    fun openMyAI(context: Context, params: MyAiEntryParams): PageControlResult?

    fun getChatModeState(aiChatModeId: String, callback: IGetDataCallback<ChatModeState?>)

    fun initChatMode(param: ChatModeInitParam, callback: IGetDataCallback<ChatModeInitResult?>)

    fun closeChatMode(aiChatModeId: String, callback: IGetDataCallback<Boolean?>)

    /** Offers to add the scenario that a share token names. */
    fun consumeAddMyAIScene(context: Context, sceneToken: String)

    fun showDownVoteFeedback(context: Context, param: DownVoteFeedbackParam)
}
