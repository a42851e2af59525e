/*
 * Keeps an AI chat's latest round info, the last message of that round, the extension mode and the
 * session info in sync with the shared MyAiChatContext flows. bindContext stores the context,
 * launches a local fetch and then a forced server fetch, and registers for round-info pushes and
 * connection-state changes. Fetch results, pushes and reconnects all go through the same
 * newer-than-current check before they write to the flows. init() reverses that setup by removing
 * both listeners and cancelling every coroutine this controller started.
 */
package com.ss.android.lark.myai.chat

import android.content.Intent
import com.bytedance.lark.pb.basic.v1.SyncDataStrategy
import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.ss.android.lark.biz.im.api.AIRoundInfoListener
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowListener
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.MyAIManager
import com.ss.android.lark.myai.export.MyAIService
import com.ss.android.lark.myai.util.AIRoundInfoFormatter
import com.ss.android.lark.rustinfrabridge.UserOnlineStatusManager
import com.ss.android.lark.rustinfrabridge.netstate.api.WSConnState.ConnState
import com.ss.android.lark.rustinfrabridge.netstate.api.WSConnState.WSConnStateListener
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MyAIRoundInfoController(private val chatWindow: ChatWindowListener?) : AIRoundInfoListener,
    MyAiChatExtension,
    WSConnStateListener,
    CoroutineScope {

    /**
     * Must be set by bindContext before init, a push or a reconnect touches it, or lateinit access
     * throws.
     */
    lateinit var aiChatContext: MyAiChatContext
    private val aiExportService: MyAIService = MyAIService.get()

    /**
     * Main.immediate runs each launch body at once when already on the main thread. SupervisorJob
     * keeps one failed fetch from cancelling the others.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Main.immediate + SupervisorJob()

    /**
     * Acts as teardown here: it unregisters both listeners and cancels the scope, so any in-flight
     * fetch stops before it emits.
     */
    override fun init() {
        UserOnlineStatusManager.getInstance().removeWSConnStateListener(this)
        val messageService = ChatService.messageService
        messageService.removeAIRoundInfoListener(
            aiChatContext.chatId,
            aiChatContext.aiChatModeId,
            this
        )
        coroutineContext.cancel()
    }

    /**
     * Delegates to the default, so this extension never claims an activity result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return super.onActivityResult(requestCode, resultCode, data)
    }

    override fun bindContext(aiChatContext: MyAiChatContext) {
        Log.i(TAG, "onCreate")
        this.aiChatContext = aiChatContext
        // The LOCAL request is launched first, so cached data can reach the flows before the
        // server answer. Any stale reply is then dropped by the compare checks in
        // getLastRoundInfo.
        getLastRoundInfo(SyncDataStrategy.LOCAL, "scene_start")
        getLastRoundInfo(SyncDataStrategy.FORCE_SERVER, "scene_start")
        Log.i(
            TAG,
            "add AIRoundInfo push listener, chat id is ${aiChatContext.chatId}, ai chat mode id is ${aiChatContext.aiChatModeId}"
        )
        val messageService = ChatService.messageService
        // Listeners are added only after aiChatContext is assigned, because both callbacks read
        // it.
        messageService.addAIRoundInfoListener(aiChatContext.chatId, aiChatContext.aiChatModeId, this)
        UserOnlineStatusManager.getInstance().addWSConnStateListener(this)
    }

    /**
     * Errors from getMyAIInfo are logged and end only this coroutine. Mode and session info are
     * applied only for FORCE_SERVER responses.
     */
    private fun getLastRoundInfo(strategy: SyncDataStrategy, scene: String) {
        val chatId = aiChatContext.chatId
        val aiChatModeId = aiChatContext.aiChatModeId
        Log.i(
            TAG,
            "getLastRoundInfo, chatId: $chatId, aiChatModeId: $aiChatModeId, strategy: $strategy, scene: $scene"
        )
        launch {
            val response = try {
                aiExportService.getMyAIInfo(chatId, aiChatModeId, strategy)
            } catch (e: Throwable) {
                Log.e(TAG, "result is error ${e.message ?: ""}")
                return@launch
            }
            val roundLastInfo = response.ai_last_round_info
            if (roundLastInfo != null) {
                Log.i(
                    TAG,
                    "$strategy roundInfo: ${AIRoundInfoFormatter.format(roundLastInfo)}"
                )
                // Only a round info newer than the current one replaces it
                if (AIRoundInfoFormatter.compare(
                        roundLastInfo,
                        aiChatContext.aiRoundInfoFlow.value
                    ) > 0
                ) {
                    // Runs in a child coroutine so the mode and session updates below do not wait
                    // for the message lookup.
                    launch {
                        val roundLastPosition = roundLastInfo.round_last_position
                        val roundLastMessage =
                            MyAIManager.get().messageRepository.getMessageByPosition(
                                chatId,
                                roundLastPosition
                            )
                        Log.i(
                            TAG,
                            "get AiRound last message: position:${roundLastInfo.round_last_position} , message $roundLastMessage"
                        )
                        // The comparison is repeated because getMessageByPosition suspends. A push
                        // or another fetch may have stored a newer round in the meantime, and this
                        // stale result must not overwrite it.
                        if (AIRoundInfoFormatter.compare(
                                roundLastInfo,
                                aiChatContext.aiRoundInfoFlow.value
                            ) <= 0
                        ) {
                            Log.e(TAG, "RoundInfo from response is older than current")
                            return@launch
                        }
                        // The message is emitted before the round info, so collectors of the round
                        // info can expect the matching message to be present already.
                        aiChatContext.messageFlow.emit(roundLastMessage)
                        aiChatContext.aiRoundInfoFlow.emit(roundLastInfo)

                        chatWindow?.onRoundLastPositionChanged(roundLastPosition)
                    }
                } else {
                    Log.e(
                        TAG,
                        "RoundInfo from response is older than current"
                    )
                }

            } else {
                Log.e(TAG, "GetIMAILastRoundInfoRequest returns null")
            }

            val extensionMode = response.mode
            if (extensionMode != null) {
                // LOCAL results never change the mode, which keeps a cached value from overriding
                // server state.
                if (strategy == SyncDataStrategy.FORCE_SERVER) {
                    Log.i(TAG, "extension mode: $extensionMode")
                    if (extensionMode != aiChatContext.extensionModeFlow.value) {
                        aiChatContext.extensionModeFlow.emit(extensionMode)
                    }
                }
            }

            val aiSessionInfo = response.ai_session_info
            if (aiSessionInfo != null) {
                if (strategy == SyncDataStrategy.FORCE_SERVER) {
                    Log.i(
                        TAG,
                        "aiSessionInfo update by server, ids: ${aiSessionInfo.tool_ids}"
                    )
                    // Emission is skipped when the value equals the current one, which avoids
                    // redundant updates to collectors.
                    if (aiSessionInfo != aiChatContext.aiSessionInfoFlow.value) {
                        aiChatContext.aiSessionInfoFlow.emit(aiSessionInfo)
                    }
                }
            }
        }
    }

    /**
     * Called from the message service's listener. It uses tryEmit because this is not a suspend
     * function, so the result logged below may be false if the flow cannot accept the value
     * without suspending.
     */
    override fun onRoundInfoPush(roundInfo: AIRoundInfo) {
        if (AIRoundInfoFormatter.compare(
                roundInfo,
                aiChatContext.aiRoundInfoFlow.value
            ) > 0
        ) {
            Log.i(
                TAG,
                "new RoundInfo from message push is newer, emit it: ${AIRoundInfoFormatter.format(roundInfo)}"
            )
            val result = aiChatContext.aiRoundInfoFlow.tryEmit(roundInfo)
            Log.i(TAG, "new RoundInfo emit result: $result")
        } else {
            Log.i(
                TAG,
                "new RoundInfo from message push is older, ignore it: ${AIRoundInfoFormatter.format(roundInfo)}"
            )
        }
    }

    /**
     * A null state is ignored. Only a transition to Connected forces a server refresh, to catch up
     * on rounds that may have been missed while offline.
     */
    override fun onConnStateChanged(state: ConnState?) {
        if (state == null) return
        Log.i(TAG, "onConnStateChanged: $state")
        if (state == ConnState.Connected) {
            getLastRoundInfo(SyncDataStrategy.FORCE_SERVER, "scene_reconnected")
        }
    }

    /**
     * The message is accepted when none is stored yet or when its position is strictly greater.
     * For example, with a stored position of 10, a push at 10 is ignored and a push at 11 replaces
     * it.
     */
    override fun onMessagePush(message: Message) {
        val originMessage = aiChatContext.messageFlow.value
        if (originMessage == null || message.position > originMessage.position) {
            Log.i(
                TAG,
                "receive ai roundInfo last message push: ${message.id} to ${message.position}"
            )
            val result = aiChatContext.messageFlow.tryEmit(message)
            Log.i(TAG, "roundInfo last message emit: $result")
        }
    }

    companion object {
        private const val TAG = "[MyAI]RoundInfoController"
    }
}
