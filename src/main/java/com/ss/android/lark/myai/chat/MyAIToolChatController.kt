/*
 * Links an AI chat window to its tool sticker bar and tool selector, but only once bindContext has
 * accepted an AI chatter with the plugin gate on. From then on, coroutines on the main thread do
 * several jobs: they open the selector for each message id arriving on the select-tools channel
 * while the screen is resumed, and they persist round and extension-mode values to the key-value
 * store. They also call scheduleToolCardRefresh when session info or the tool list changes. Unless
 * the card-switch gate is on, scroll events feed needShowNewTopicBar2, whose result drives
 * handleToolStickerState. newTopicShown and toolIds are shared between these paths, and every
 * other method needs the lateinit fields that bindContext sets first.
 */
package com.ss.android.lark.myai.chat

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindow
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.SystemContent
import com.ss.android.lark.chat.utils.ChatUtils
import com.ss.android.lark.chat.vo.AbsMessageVO
import com.ss.android.lark.chat.vo.ChatMessageVO
import com.ss.android.lark.featuregating.service.manager.FeatureGatingManager
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.MyAIManager
import com.ss.android.lark.myai.export.ChatContextConverter
import com.ss.android.lark.myai.tools.MyAIToolsSelectActivity
import com.ss.android.lark.myai.util.AIRoundInfoFormatter
import com.ss.android.lark.myai.util.MyAIKvStore
import com.ss.android.lark.myai.util.MyAITracker
import com.ss.android.lark.piece.utils.DimenUtils
import com.ss.android.lark.tracker.keys.BatchOptionTrackKeys
import com.ss.android.lark.tracker.keys.SessionIdParam
import com.ss.android.lark.widget.recyclerview.hive.HiveAdapter
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class MyAIToolChatController : MyAiChatExtension, CoroutineScope {

    companion object {
        private const val TAG = "AIStatusController"
        private const val NAME = "MyAIToolController"
    }

    /**
     * Main.immediate runs collectors and bar updates on the UI thread, skipping a redispatch when
     * already there. SupervisorJob keeps one failing child coroutine from cancelling its siblings.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main.immediate + SupervisorJob()
    /**
     * Read once at construction: true only when the stored ExtensionMode is 0. A missing key
     * yields 1, so it is false.
     */
    private var isExtensionModeDefault = MyAIKvStore.getKv().getInt("ExtensionMode", 1) == 0
    lateinit var chatApp: ChatWindow
    /**
     * Set true whenever a new-topic message is handed to the bar and never reset here. Once true,
     * syncToolStickers stops pushing the session's toolIds.
     */
    var newTopicShown = false

    // 总开关
    private val cardSwitchEnabled by lazy(LazyThreadSafetyMode.NONE) {
        // Evaluated on first access and cached for the controller's lifetime. NONE skips locking,
        // so access is expected from a single thread.
        FeatureGatingManager.getInstance().isEnable("lark.my_ai.card_swich_extension")
    }

    lateinit var aiChatContext: MyAiChatContext

    /**
     * 当前会话最新话题的工具列表
     */
    var toolIds: List<String>? = null

    /**
     * Cancels the scope's SupervisorJob along with every coroutine already launched from this
     * controller.
     */
    override fun init() {
        cancel()
    }

    /**
     * Either early return leaves chatApp and aiChatContext uninitialised, so any later call that
     * touches them throws UninitializedPropertyAccessException.
     */
    override fun bindContext(aiChatContext: MyAiChatContext) {
        val chatter = aiChatContext.initParams.chatChatter
        if (chatter?.chatter?.type != Chatter.ChatterType.AI) {
            Log.e(NAME, "${TAG}: chat is not ai chat")
            return
        }

        if (!FeatureGatingManager.getInstance().isEnable("lark.my_ai.plugin")) {
            Log.e(NAME, "${TAG}: lark.my_ai.plugin is FALSE")
            return
        }

        Log.i(NAME, "onCreate: this chat is ai bot chat. Init AI Chat plugin")
        this.chatApp = aiChatContext.chatWindow
        this.aiChatContext = aiChatContext

        // aiChatContext must also be a LifecycleOwner, or the cast throws. repeatOnLifecycle
        // starts the channel loop each time the owner reaches RESUMED and cancels it when it drops
        // below, so ids are only taken from the channel while resumed.
        launch {
            (aiChatContext as LifecycleOwner).repeatOnLifecycle(Lifecycle.State.RESUMED) {
                for (msgId in MyAIManager.getInstance().toolEventCenter.selectToolsMsgChannel) {
                    Log.i(NAME, "receiveMsgId: $msgId")
                    // Each id gets its own child coroutine, so the loop can go back to receiving
                    // right away.
                    launch {
                        openToolSelector(msgId)
                        reportRoundStatistics()
                    }
                }
            }
        }

        launch {
            aiChatContext.aiRoundInfoFlow.collect {
                // Keeps only the largest round_last_position seen. With 5 stored, an emission of 3
                // leaves 5, while 8 overwrites it with 8. An absent key counts as 0.
                val lastRoundPosition = MyAIKvStore.getKv().getInt("LastRoundPosition", 0)

                if (it.round_last_position > lastRoundPosition) {
                    MyAIKvStore.getKv().putInt("LastRoundPosition", it.round_last_position)
                }
            }
        }

        // Runs before the card-switch check, so the flow collectors start even when no scroll
        // listener is registered.
        startCollectors()

        // 是否用互动卡片丢弃自定义扩展
        if (isCardSwitchEnabled()) {
            Log.i(NAME, "lark.my_ai.card_swich_extension is true")
            return
        }

        val chatListener = chatApp.chatListener

        // With no chat listener or RecyclerView, no scroll listener is added and only the flow
        // collectors drive refreshes.
        val chatRecyclerView = chatListener?.chatRecyclerView
        chatRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 仅在静止或拖动状态下刷新工具栏
                if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // SCROLL_STATE_SETTLING, during a fling, is skipped, so the bar is
                    // re-evaluated when a fling ends in IDLE.
                    handleToolStickerState(needShowNewTopicBar2(recyclerView))
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The cast throws if the list uses a layout manager other than
                // LinearLayoutManager.
                super.onScrolled(recyclerView, dx, dy)
                (recyclerView.layoutManager as LinearLayoutManager).let {
                    // 最后一个子 View 完全露出时刷新工具栏
                    it.getChildAt(it.childCount - 1)?.let { child ->
                        val btm = child.bottom
                        // Fires on every scroll frame while the condition holds, and each call
                        // posts another delayed refresh. Passing an empty list with shown false
                        // means that refresh never calls updateTools.
                        if (btm <= recyclerView.bottom - recyclerView.paddingBottom) {
                            scheduleToolCardRefresh(emptyList(), false)
                        }
                    }
                }
            }
        })
    }

    /**
     * Uses threadPosition when AI is enabled and plain position otherwise, and a missing message
     * counts as position 0. Returns true when position >= round_last_position: with round 10,
     * position 10 gives true and 9 gives false.
     */
    private fun isBeforeLastRound(messageId: String): Boolean {
        val message = ChatService.getMessageService().getMessage(messageId)
        val roundLastPosition = aiChatContext.aiRoundInfoFlow.value.round_last_position

        val position = (if (aiChatContext.isAiEnabled) {
            message?.threadPosition
        } else {
            message?.position
        }) ?: 0

        return !(roundLastPosition > position)
    }

    private fun isCardSwitchEnabled(): Boolean {
        return cardSwitchEnabled
    }

    /**
     * selectedAppIds is always empty. The scene type falls back to "IM" when the chat context
     * provider or its object is absent. aiChatContext.context must be an Activity, or the cast
     * throws.
     */
    fun openToolSelector(messageId: String) {
        val selectedApps = emptyList<String>()

        val chatId = aiChatContext.chatId
        val aiChatModeId = aiChatContext.aiChatModeId

        val myAiExport = aiChatContext.myAiExport
        val chatContext = myAiExport?.chatContextProvider?.invoke()
            ?.let { ChatContextConverter.toPbChatContext(it) }

        val isBeforeLastRound = isBeforeLastRound(messageId)

        val chat = ChatUtils.getCurrentChat()

        if (chat?.isAIChat() == true) {
            if (isAiChatModeMatch(messageId)) {
                MyAIToolsSelectActivity.start(aiChatContext.context as Activity, selectedAppIds = selectedApps, isBeforeLastRound = isBeforeLastRound, chatId = chatId, aiChatModeId = aiChatModeId ?: 0, sceneType = chatContext?.`object`?.object_type ?: "IM", messageId = messageId, extraParams = AIRoundInfoFormatter.format(aiChatContext.chatContext))
            } else {
                Log.e(NAME, "handleSelectToolsMsg: open failed: aiChatModeId not match, msgid ${messageId} , aiChatMode id ${aiChatModeId}")
            }
        }
    }

    /**
     * Returns true, meaning show the bar, only when no new-topic system message for the current
     * mode is at or below the last visible item, or visible by more than 44dp. Each match calls
     * showNewTopic and clears the flag. Returns false when the adapter is null or nothing is laid
     * out. After a caught exception, it returns whatever the flag held at that point.
     */
    fun needShowNewTopicBar2(chatRecyclerView: RecyclerView): Boolean {
        var needShowNewTopicBar = true
        try {
            if (chatRecyclerView.adapter == null) {
                return false
            }
            val layoutManager = chatRecyclerView.layoutManager as LinearLayoutManager
            val itemAdapter = chatRecyclerView.adapter as HiveAdapter<ChatMessageVO<*>>
            val firstItemPos = layoutManager.findFirstVisibleItemPosition()
            val lastItemPos = layoutManager.findLastVisibleItemPosition()
            if (firstItemPos < 0 || lastItemPos < 0) {
                return false
            }

            // Includes lastItemPos and does not stop at the first hit. Because the scan runs
            // downward, the last showNewTopic call is for the lowest-indexed match.
            for (index in itemAdapter.itemCount - 1 downTo lastItemPos) {
                val message = itemAdapter.getItem(index)

                if (message != null &&
                    message.type == Message.Type.SYSTEM &&
                    (message.messageInfo.content as? SystemContent)?.isMyAINewTopic() == true &&
                    message.aiChatModeId == (aiChatContext.aiChatModeId ?: 0L)
                ) {
                    chatApp.toolStickerBar?.showNewTopic(message, isMessageBeforeRoundEnd(message), aiChatContext.aiChatModeId ?: 0)
                    newTopicShown = true
                    needShowNewTopicBar = false
                }
            }

            if (needShowNewTopicBar) {
                // Maps child index to adapter position as firstItemPos + index, which assumes
                // children are laid out in consecutive adapter order.
                for (index in layoutManager.childCount - 1 downTo 0) {
                    val message = itemAdapter.getItem(firstItemPos + index)

                    if (message != null &&
                        message.type == Message.Type.SYSTEM &&
                        (message.messageInfo.content as? SystemContent)?.isMyAINewTopic() == true &&
                        message.aiChatModeId == (aiChatContext.aiChatModeId ?: 0L)
                    ) {
                        val touchingChild = layoutManager.getChildAt(index)

                        // 新话题消息露出部分超过 44dp 时才视为可见
                        if (touchingChild != null && touchingChild.top > -(touchingChild.measuredHeight - DimenUtils.dp2px(44))) {
                            chatApp.toolStickerBar?.showNewTopic(message, isMessageBeforeRoundEnd(message), aiChatContext.aiChatModeId ?: 0)
                            newTopicShown = true
                            needShowNewTopicBar = false
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            Log.e(NAME, "needShowNewTopicBar() execute exception $e")
        }
        return needShowNewTopicBar
    }

    /**
     * Reads round info from the message provider rather than aiRoundInfoFlow. The VO must be an
     * AbsMessageVO, or the cast throws. Returns true when its position >= round_last_position.
     */
    fun isMessageBeforeRoundEnd(message: ChatMessageVO<*>): Boolean {
        val roundLastPosition = aiChatContext.messageProvider.roundInfoProvider().invoke().round_last_position
        return !(roundLastPosition > (message as AbsMessageVO<*>).position)
    }

    /**
     * Updates visibility right away, then rescans the adapter after 500ms so the data has time to
     * settle. The single-element array is captured by the delayed lambda, so only the
     * highest-indexed matching new-topic message is handled.
     */
    fun scheduleToolCardRefresh(toolIdsOfSession: List<String>?, shown: Boolean) {
        if (isCardSwitchEnabled()) {
            Log.i(NAME, "lark.my_ai.card_swich_extension is true")
            return
        }
        val notExecuted = BooleanArray(1)
        notExecuted[0] = true
        val chatRecyclerView = aiChatContext.chatWindow.chatListener?.chatRecyclerView
        if (chatRecyclerView != null) {
            chatRecyclerView.postDelayed({
                // Skips the delayed work if the list was detached during the 500ms wait, such as
                // after the screen closed.
                if (!chatRecyclerView.isAttachedToWindow) {
                    return@postDelayed
                }
                val adapter = chatRecyclerView.adapter ?: return@postDelayed

                for (i in adapter.itemCount - 1 downTo 0) {
                    val message = (adapter as? HiveAdapter<ChatMessageVO<*>>)?.getItem(i)
                    val msg =
                        message?.takeIf { it.type == Message.Type.SYSTEM && message.messageInfo.content is SystemContent && (message.messageInfo.content as SystemContent).isMyAINewTopic() }
                    if (msg != null && notExecuted[0] == true) {
                        if (msg.aiChatModeId == (aiChatContext.aiChatModeId ?: 0L)) {
                            // 1、更新新话题工具栏的显示状态
                            chatApp.toolStickerBar?.showNewTopic(msg, isMessageBeforeRoundEnd(msg), aiChatContext.aiChatModeId ?: 0)
                            newTopicShown = true

                            // 2、更新新话题工具栏的工具数据
                            val extraContent = (msg.messageInfo.content as SystemContent).systemExtraContent
                            val newToolIdsOfMsg = extraContent?.new_topic_system_message_extra_content?.tool_ids
                            // Tools are replaced only on the session path (shown true) and only
                            // when they differ. If the message has [a, b] and the session has [a,
                            // c], the bar receives [a, c]. A null session list becomes empty.
                            if (newToolIdsOfMsg != toolIdsOfSession && shown) {
                                chatApp.toolStickerBar?.updateTools(toolIdsOfSession ?: emptyList(), isMessageBeforeRoundEnd(msg), aiChatContext.aiChatModeId ?: 0)
                            }

                            // 再刷新是否展示工具栏
                            handleToolStickerState(needShowNewTopicBar2(chatRecyclerView))
                            notExecuted[0] = false
                        }
                    }
                }
            }, 500)
            handleToolStickerState(needShowNewTopicBar2(chatRecyclerView))
        }
    }

    /**
     * When shown, the bar is first synced with the session tools. Exceptions from the bar are
     * logged rather than thrown to scroll or coroutine callers.
     */
    fun handleToolStickerState(needShowStickerNewTopicBar: Boolean) {
        try {
            if (needShowStickerNewTopicBar) {
                syncToolStickers()
                chatApp.toolStickerBar?.show()
            } else {
                chatApp.toolStickerBar?.hide()
            }
        } catch (e: Throwable) {
            Log.e(NAME, "dealToolStickerLogic throw exception $e")
        }
    }

    /**
     * Does nothing once a new-topic message has been shown, or while toolIds is still null. The
     * before-round-end flag is always passed as false here.
     */
    private fun syncToolStickers() {
        if (newTopicShown) {
            return
        }
        // 尚未展示新话题时，用会话的工具列表同步工具栏
        if (toolIds != null) {
            chatApp.toolStickerBar?.updateTools(toolIds ?: emptyList(), false, aiChatContext.aiChatModeId ?: 0)
        }
    }

    private fun startCollectors() {
        launch {
            aiChatContext.aiSessionInfoFlow.collect {
                // Only session updates that carry a new-topic position replace toolIds and trigger
                // a refresh with shown true.
                if (it.last_new_topic_system_msg_position != null) {
                    toolIds = it.tool_ids

                    scheduleToolCardRefresh(toolIds, true)
                }
            }
        }

        launch {
            aiChatContext.extensionModeFlow.collect {
                // Persists the mode so a later controller's isExtensionModeDefault reads it at
                // construction.
                MyAIKvStore.getKv().putInt("ExtensionMode", it.value)
            }
        }

        launch {
            // If toolListFlow is null, this coroutine ends at once and tool list changes never
            // trigger a refresh.
            MyAIManager.getInstance().toolEventCenter.toolListFlow?.collect {
                scheduleToolCardRefresh(emptyList(), false)
            }
        }
    }

    fun reportRoundStatistics() {
        val event = BatchOptionTrackKeys.TOOL_SELECT_EVENT
        val sessionId = aiChatContext.aiRoundInfoFlow.value.session_id
        // A null session_id is sent as an empty value rather than skipping the event.
        MyAITracker.track(event.plus(SessionIdParam.withValue(sessionId ?: "")))
    }

    /**
     * A message that cannot be found never matches, and a null mode id on the context is compared
     * as 0.
     */
    private fun isAiChatModeMatch(messageId: String): Boolean {
        val message = ChatService.getMessageService().getMessage(messageId)
        return message != null && (aiChatContext.aiChatModeId ?: 0) == message.aiChatModeId
    }

}
