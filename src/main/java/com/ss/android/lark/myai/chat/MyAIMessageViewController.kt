/*
 * Connects an AI chat window's message list to the chat context. Once bindContext stores the
 * context, it registers two observers on the message provider and starts collecting the round-info
 * and quick-action flows on the main dispatcher. Message ids reported as showing a regenerate
 * button build up in an ordered set, and each new round info refreshes those messages and empties
 * the set. Quick-action batches and the scroll observer move the list, either to the round's last
 * position or to the bottom. bindContext must run before any flow, observer or scroll method reads
 * the lateinit context.
 */
package com.ss.android.lark.myai.chat

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowListener
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.export.model.QuickActionBatch
import com.ss.android.lark.myai.util.AIRoundInfoFormatter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import java.util.LinkedHashSet

class MyAIMessageViewController(
    val messageList: ChatWindowListener?,
) : MyAiChatExtension, CoroutineScope {
    lateinit var aiChatContext: MyAiChatContext
    /**
     * SupervisorJob lets one collector fail without cancelling the other, and Main.immediate runs
     * collection on the main thread, starting at once when the caller is already there.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main.immediate + SupervisorJob()
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 记录当前可展示重新生成消息的集合
     * 需要保证集合内元素不重复, 且有序
     * 因此这里使用LinkedHashSet来保证上诉要求
     */
    val showingRegenerateMessageSet: MutableSet<String> = LinkedHashSet()

    /**
     * The set drops duplicate adds, so an id reported twice is refreshed only once.
     */
    private val messageShowRegenerateObserver: (messageId: String) -> Unit = { messageId ->
        Log.i(TAG, "$messageId is showing regenerate")
        showingRegenerateMessageSet.add(messageId)
    }
    private val visibilityObserver: (Boolean) -> Unit = { needScroll ->
        if (needScroll) {
            scrollToBottom()
        }
    }

    @Suppress("MagicNumber")
    private fun observeAiChatFlows() {
        // With no list to update, neither flow is collected at all.
        if (messageList == null) {
            Log.w(TAG, "MessageList is null")
            return
        }
        launch {
            aiChatContext.aiRoundInfoFlow.collect(RoundInfoCollector(this@MyAIMessageViewController))
        }

        launch {
            // If the quick-actions extension or its flow is missing, this coroutine ends without
            // collecting anything.
            aiChatContext.findExtension(MyAIQuickActionsController::class.java)?.quickActionsFlow?.collect(
                QuickActionCollector(this@MyAIMessageViewController)
            )
        }
    }

    override fun init() {
        this.coroutineContext.cancel()
        mainHandler.removeCallbacksAndMessages(null)
    }

    private class RoundInfoCollector(private val controller: MyAIMessageViewController) : FlowCollector<AIRoundInfo> {
        @Suppress("MagicNumber")
        override suspend fun emit(roundInfo: AIRoundInfo) {
            // 当会话内的 AI 气泡轮次数据变化时，可执行此回调处理
            Log.i(TAG, "new RoundInfo: ${AIRoundInfoFormatter.string(roundInfo)}")
            // 观察 RoundInfo 变化，用于更新是否展示重新生成按钮等状态
            if (controller.showingRegenerateMessageSet.isNotEmpty()) {
                Log.i(TAG, "showingRegenerateMessageSet is not empty")
                // toList takes a snapshot, so the clear below does not empty the list handed to
                // refreshMessages. For example, ids a and b are refreshed, and the set then stays
                // empty until new ids are reported.
                val showingRegenerateMessageSet = controller.showingRegenerateMessageSet.toList()
                controller.messageList?.refreshMessages(showingRegenerateMessageSet)
                controller.showingRegenerateMessageSet.clear()
            } else {
                Log.i(TAG, "showingRegenerateMessageSet is empty")
            }
        }
    }

    private class QuickActionCollector(private val controller: MyAIMessageViewController) :
        FlowCollector<QuickActionBatch> {
        override suspend fun emit(roundInfo: QuickActionBatch) {
            Log.i(TAG, "quickActionRound update, $roundInfo")
            when (roundInfo) {
                is QuickActionBatch.OtherMessageCreatedInRound -> {
                    controller.updateScrollPosition()
                }

                is QuickActionBatch.QuickActionsCreated -> {
                    controller.updateScrollPosition()
                }

                is QuickActionBatch.BotMessageCreated -> {
                    controller.scrollToBottom()
                }
            }
        }
    }

    fun scrollToBottom() {
        // Posting with zero delay defers the scroll to a later main-loop pass instead of running
        // it inline.
        mainHandler.postDelayed({
            messageList?.scrollToBottom(8)
        }, 0)
    }

    fun updateScrollPosition() {
        val position = aiChatContext.aiRoundInfoFlow.value.round_last_position
        messageList?.scrollToPosition(position)
    }

    override fun bindContext(aiChatContext: MyAiChatContext) {
        // Assigned first because both observers and the flow collection read this context.
        this.aiChatContext = aiChatContext
        aiChatContext.messageProvider.addShowRegenerateObserver(messageShowRegenerateObserver)
        aiChatContext.messageProvider.addScrollToBottomObserver(visibilityObserver)
        observeAiChatFlows()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        return super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val TAG = "[MyAI]MessageViewController"
    }
}
