/*
 * Drives the AI row shown above the chat keyboard. bindContext builds a KeyboardTopView holding a
 * new-topic entry and an optional scene entry, then hands it to the chat window's top extension
 * component. Collectors in the controller's own scope react to round-status changes by toggling
 * the stop-generate control and appending quick-action entries. Clicks pass through a listener
 * into suspend handlers that call MyAIService to create a topic or stop generation, and a toast is
 * shown on failure. Picking a scene opens MyAISceneManageActivity, and its result comes back
 * through onActivityResult to create a topic with the chosen scene id. bindContext must run before
 * any other member that reads aiChatContext.
 */
package com.ss.android.lark.myai.chat.keyboardtop

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.norriren.component.ui.display.manager.DimenManager
import com.norriren.component.universe_design.loading.LoadingDrawable
import com.norriren.component.universe_design.color.UDColorUtils
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.tracker.params.BatchOptionTrackKeys
import com.ss.android.lark.tracker.params.TriggerParams
import com.ss.android.lark.tracker.params.ChatModeParams
import com.ss.android.lark.tracker.params.CommonHitPointParams
import com.ss.android.lark.biz.im.extension.chat_window.keyboard_top.ExtendType
import com.ss.android.lark.chat.utils.ChatUtils
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.service.manager.FeatureGatingManager
import com.ss.android.lark.im.sdk.statistics.ChatClickStatistics
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.monitor.collection.ListMonitor
import com.ss.android.lark.myai.chat.MyAiChatContext
import com.ss.android.lark.myai.chat.MyAiChatExtension
import com.ss.android.lark.myai.chat.MyAIQuickActionsController
import com.ss.android.lark.myai.export.MyAIService
import com.ss.android.lark.myai.export.model.QuickActionBatch
import com.ss.android.lark.myai.scene.MyAISceneManageActivity
import com.ss.android.lark.myai.util.AIRoundInfoFormatter
import com.ss.android.lark.myai.util.MyAITrackUtils
import com.ss.android.lark.pb.office_ai.QuickAction
import com.ss.android.lark.statistics.Statistics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * MyAI 聊天中 keyboard top 的扩展控制器
 */
class KeyboardTopExtensionController : MyAiChatExtension {

    /**
     * Set only by bindContext; any member that reads it before that call throws, because the
     * property is lateinit.
     */
    private lateinit var aiChatContext: MyAiChatContext
    /**
     * Stays null when bindContext returns early, so every later update through it silently does
     * nothing.
     */
    private var keyboardTopView: KeyboardTopView? = null
    /**
     * Cached after the first new-topic click and reused on later clicks, so the spinner is built
     * at most once per controller.
     */
    private var loadingDrawable: LoadingDrawable? = null
    /**
     * Because of the SupervisorJob, one failing child coroutine does not cancel the other
     * collectors launched here.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * The gate is read once, on first access, and the value is kept for the controller's lifetime.
     */
    private val followupDisabledLazy = lazy(LazyThreadSafetyMode.NONE) {
        !FeatureGatingModule.getFeatureGatingService().isEnable("lark.myai.quickaction.followup")
    }

    private val isFollowupDisabled by followupDisabledLazy

    /**
     * The scene gate also decides whether the view is downgraded and whether the select-scene
     * entry is added, so both follow the same cached value.
     */
    private val sceneFeatureEnabledLazy = lazy(LazyThreadSafetyMode.NONE) {
        FeatureGatingManager.getInstance().isCurrentEnable("lark.myai.mode.mvp")
    }

    private val isSceneFeatureEnabled by sceneFeatureEnabledLazy

    /**
     * The lookup needs aiChatContext, so it must not be first touched before bindContext. The
     * result can be null, which is why callers use safe calls.
     */
    private val aiChatViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        aiChatContext.findExtension(MyAIQuickActionsController::class.java)
    }

    private val aiChatViewModel by aiChatViewModelLazy

    /**
     * Stops a running spinner and cancels scope, which also ends the collectors bindContext
     * launched in it.
     */
    override fun init() {
        loadingDrawable?.stop()
        scope.cancel()
    }

    override fun bindContext(aiChatContext: MyAiChatContext) {
        this.aiChatContext = aiChatContext

        val chatId = aiChatContext.chatId
        // With an empty chat id no view is created or bound, and keyboardTopView stays null.
        if (chatId.isEmpty()) {
            Log.w(TAG, "chatId is empty")
            return
        }

        val keyboardTop = aiChatContext.chatWindow.topExtensionComponent
        if (keyboardTop == null) {
            Log.w(TAG, "topExtensionComponent is null")
            return
        }

        val listener = object : KeyboardTopItemListener {
            override fun onItemClick(view: View, id: AIExtensionItemId) {
                // Item clicks run in the context's lifecycle scope, unlike stop-generate, which
                // runs in this controller's scope.
                aiChatContext.lifecycleScope.launch {
                    onItemClicked(view, id)
                }
            }

            override fun onTextClick(view: TextView) {
                scope.launch {
                    // The view is updated before the service call, and updated again on failure
                    // inside onStopGenerateClicked.
                    keyboardTopView?.updateStopGenerateView(view, requestFocus = true)
                    onStopGenerateClicked(aiChatContext.aiRoundInfoFlow.value, view)
                }
            }
        }

        // This uses the same condition as collectDefaultItems: the scene feature is on and AI chat
        // mode is off. Only then does the view downgrade and the scene entry appear.
        val shouldDowngrade = !aiChatContext.isAiEnabled && isSceneFeatureEnabled
        val topView = KeyboardTopView(shouldDowngrade, listener)
        keyboardTop.bindExtensionView(topView)
        // The first data holds only the default entries; quick actions are appended later by
        // consumeQuickActions.
        keyboardTop.updateExtensionData(ExtendType.AI, AIExtensionData(this@KeyboardTopExtensionController.collectDefaultItems()))

        this.keyboardTopView = topView

        scope.launch {
            try {
                aiChatContext.aiRoundInfoFlow.collect { roundInfo ->
                    Log.i(TAG, "on roundInfo changed, status is ${roundInfo.status}")
                    // UNKNOWN and the terminal statuses both hide stop-generate. Only RESPONDING
                    // shows it and rebuilds the row from the RESPONDING batch. Any other status is
                    // only logged.
                    when (roundInfo.status) {
                        AIRoundInfo.Status.UNKNOWN -> {
                            keyboardTopView?.showStopGenerate(needShowStopGenerate = false)
                        }

                        AIRoundInfo.Status.DONE,
                        AIRoundInfo.Status.INTERRUPT,
                        AIRoundInfo.Status.ROUND_ERROR -> {
                            keyboardTopView?.showStopGenerate(needShowStopGenerate = false)
                        }

                        AIRoundInfo.Status.RESPONDING -> {
                            keyboardTopView?.showStopGenerate(needShowStopGenerate = true)
                            consumeQuickActions(QuickActionBatch.RESPONDING)
                        }

                        else -> {
                            Log.i(TAG, "$roundInfo")
                        }
                    }
                }
            } catch (e: Throwable) {
                Log.e(TAG, "collect roundInfo exception: $e")
            }
        }

        scope.launch {
            // The quick-actions flow is collected only when the follow-up gate reports disabled;
            // otherwise this coroutine ends at once.
            if (isFollowupDisabled) {
                aiChatViewModel?.quickActionsFlow?.collect { quickActions ->
                    consumeQuickActions(quickActions)
                }
            }
        }
    }

    /**
     * "KeyboardTop"的item点击事件
     */
    private suspend fun onItemClicked(
        view: View,
        id: AIExtensionItemId,
    ) {
        if (id == AIExtensionItemId.StaticId.NewTopic) {
            onNewTopicClicked(view, aiChatContext.chatId, aiChatContext.aiChatModeId)
        } else if (id == AIExtensionItemId.StaticId.SelectScene) {
            sendMainClickStatistics()
            val context = view.context
            // A null session id is passed to the scene screen as an empty string.
            val roundId = aiChatContext.aiRoundInfoFlow.value.session_id ?: ""
            // REQUEST_CODE ties this launch to the check in onActivityResult.
            MyAISceneManageActivity.start(context, REQUEST_CODE, roundId)
        } else if (id is AIExtensionItemId.QuickActionItemId) {
            // The key is the two fields joined, the same way toExtensionItem builds it. For
            // example, mid "a1" and mname "sum" give "a1sum". If nothing matches, null is passed
            // on.
            val quickAction =
                aiChatViewModel?.quickActions?.firstOrNull { it.mid + it.mname == id.key }
            aiChatViewModel?.executeQuickActionAt(quickAction, TriggerParams.KEYBOARD_TOP)
        }
    }

    /**
     * 处理新话题的点击事件
     */
    private suspend fun onNewTopicClicked(
        view: View,
        chatId: String,
        modeId: Long?
    ) {
        // The item stays disabled until the service call returns, so repeated taps cannot start a
        // second request meanwhile.
        view.isEnabled = false
        Log.i(TAG, "click new topic")
        ChatClickStatistics.sendClick(aiChatContext.chatId,
            BatchOptionTrackKeys.NEW_TOPIC_CLICK.value,
            CommonHitPointParams.NONE_TARGET.value,
            null)

        val context = view.context

        // The current icon is saved so it can be put back after the spinner.
        val imageView = view.findViewById<ImageView>(R.id.icon)
        val previousDrawable = imageView.drawable
        val drawable = loadingDrawable ?: run {
            val size = DimenManager.dp2px(context, 16)
            LoadingDrawable(context).apply {
                mutate()
                // Sizes scale with the 16dp box. If dp2px returns 48px, filled height is 0.6*48/2
                // = 14.4px and the border is 4.8px.
                val filledHeight = 0.6f * size / 2f
                val borderWidth = 0.1f * size
                setFilledHeight(filledHeight)
                setBorderWidth(borderWidth)
                setColors(intArrayOf(UDColorUtils.getColor(context, R.color.primary_content_default)))
                setBounds(0, 0, size, size)
            }
        }
        loadingDrawable = drawable
        imageView.setImageDrawable(drawable)
        drawable.start()

        // 初始化上下文数据
        val data = AIRoundInfoFormatter.toChatContext(aiChatContext.chatContext)
        // runCatching turns a thrown service error into a Result, so the restore steps below run
        // on success and on failure alike.
        val result = runCatching {
            MyAIService.getInstance().createNewTopic(chatId, modeId, data)
        }

        // The item is restored before the result is checked, so both outcomes end with the
        // original icon and an enabled view.
        view.isEnabled = true
        imageView.setImageDrawable(previousDrawable)
        drawable.stop()

        Log.i(TAG, "newTopic chatId: $chatId, success:${result.isSuccess}", result.exceptionOrNull())
        if (result.isFailure) {
            showError(result.exceptionOrNull())
        } else {
            // The keyboard is opened only after a topic was created successfully.
            aiChatContext.chatWindow.keyboardComponent?.showKeyboard(100, true)
        }
    }

    /**
     * 处理停止生成的点击事件
     */
    private suspend fun onStopGenerateClicked(roundInfo: AIRoundInfo, view: TextView) {
        Log.i(TAG, "click stop generate")
        ChatClickStatistics.sendClick(aiChatContext.chatId,
            BatchOptionTrackKeys.STOP_GENERATE_CLICK.value,
            CommonHitPointParams.NONE_TARGET.value,
            null)
        // roundInfo is the flow's value at click time, not at call time.
        val result = runCatching {
            MyAIService.getInstance().stopGenerate(roundInfo)
        }
        Log.i(TAG, "stopGenerate ${AIRoundInfoFormatter.format(roundInfo)}, success: ${result.isSuccess}", result.exceptionOrNull())
        if (result.isFailure) {
            // On failure the stop control is refreshed again, and the error toast follows.
            keyboardTopView?.updateStopGenerateView(view, requestFocus = true)
            showError(result.exceptionOrNull())
        }
    }

    /**
     * 消耗整个batch
     *
     * @param batch 整个batch
     */
    private fun consumeQuickActions(batch: QuickActionBatch) {
        Log.i(TAG, "consumeQuickActions: $batch")
        val actions = batch.quickActions
        // The default entries always come first, followed by one entry per action in batch order.
        // A batch with no actions leaves only the defaults.
        val items = collectDefaultItems() + actions.map { it.toExtensionItem() }
        keyboardTopView?.updateData(AIExtensionData(items))
        // The show event carries the current round id as text and the current chat mode.
        MyAITrackUtils.trackQuickActionsShow(
            actions,
            aiChatContext.aiRoundInfoFlow.value.round_id.toString(),
            aiChatContext.isAiEnabled,
            TriggerParams.KEYBOARD_TOP
        )
    }

    /**
     * 收集默认的item: 新话题和选择场景
     */
    private fun collectDefaultItems(): ArrayList<ExtensionItem> {
        // New topic is always the first entry. The scene entry can only follow it.
        val items = arrayListOf(newTopicItem())
        val isChatMode = aiChatContext.isAiEnabled

        Log.i(TAG, "collectDefaultAIExtensionItem sceneFgEnable:${isSceneFeatureEnabled},isChatMode:${isChatMode}")
        if (isSceneFeatureEnabled && !isChatMode) {
            addSafely(items, selectSceneItem())
        }
        return items
    }

    /**
     * 新话题的item
     */
    private fun newTopicItem(): ExtensionItem {
        return ExtensionItem(
            itemId = AIExtensionItemId.StaticId.NewTopic,
            icon = ExtensionIcon.ResourceIcon(R.drawable.ud_icon_newtopic_outlined),
            name = UIUtils.getString(aiChatContext.context, R.string.MyAI_IM_NewTopic_Button)
        )
    }

    /**
     * 选择场景的item
     */
    private fun selectSceneItem(): ExtensionItem {
        return ExtensionItem(
            itemId = AIExtensionItemId.StaticId.SelectScene,
            icon = ExtensionIcon.ResourceIcon(R.drawable.ud_icon_scenario_outlined),
            name = aiChatContext.context.getString(R.string.MyAI_Scenario_SelectScenario_Button)
        )
    }

    private fun sendMainClickStatistics() {
        // The event parameters are built from the select-scene key, the chat or normal mode flag,
        // common, target and chat parameters, then sent as JSON.
        val trackKeyParams = BatchOptionTrackKeys.SELECT_SCENE_CLICK
            .plus(if (aiChatContext.isAiEnabled) ChatModeParams.CHAT_MODE else ChatModeParams.NORMAL_MODE)
            .plus(MyAITrackUtils.commonParams())
            .plus(CommonHitPointParams.SCENE_MANAGE_TARGET)
            .plus(ChatUtils.getChatParams(aiChatContext.chatId))
        Statistics.sendEvent(
            "im_chat_main_click",
            trackKeyParams.toJson()
        )
    }

    /**
     * 将QuickAction转换成ExtensionItem
     */
    private fun QuickAction.toExtensionItem(): ExtensionItem {
        // The id uses the same mid + mname key that onItemClicked matches against. Quick-action
        // entries get no icon.
        return ExtensionItem(
            itemId = AIExtensionItemId.QuickActionItemId(mid + mname),
            icon = ExtensionIcon.EmptyIcon,
            name = mdisplay_name
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Only results from the scene screen that carry data are handled; anything else returns
        // false.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // A missing extra yields -1, so a missing or non-positive id is rejected with the
            // generic toast.
            val newSceneId = data.getLongExtra("scene_id", -1)
            if (newSceneId <= 0) {
                Log.e(TAG, "create new topic failed, scene id is invalid")
                showError(null)
                return false
            }

            // Returns true at once, before the topic request finishes. Any failure is reported
            // later by toast from this coroutine.
            scope.launch {
                val chatId = aiChatContext.chatId
                val modeId = aiChatContext.aiChatModeId
                // This local shadows the Intent parameter and holds the formatted chat context.
                val data = AIRoundInfoFormatter.toChatContext(aiChatContext.chatContext)
                val result = runCatching {
                    MyAIService.getInstance().createNewTopic(chatId, modeId, data, newSceneId)
                }
                Log.i(TAG, "newTopic chatId: $chatId, success:${result.isSuccess}", result.exceptionOrNull())
                if (result.isFailure) {
                    showError(result.exceptionOrNull())
                } else {
                    aiChatContext.chatWindow.keyboardComponent?.showKeyboard(100, true)
                }
            }
            return true
        }
        return false
    }

    private fun showError(throwable: Throwable?) {
        // The server's display message is used only when the error is an ErrorResult with
        // non-empty text. Null and other throwables fall back to the generic error string.
        var displayMsg: String? = null
        if (throwable is ErrorResult) {
            displayMsg = throwable.displayMsg
        }
        if (displayMsg.isNullOrEmpty()) {
            UDToast.show(aiChatContext.context, R.string.Lark_Legacy_ErrorMessageTip)
        } else {
            UDToast.show(aiChatContext.context, displayMsg)
        }
    }

    companion object {
        private const val TAG = "[MyAI]ExtensionController"
        /**
         * Shared by the scene screen launch and the result check, so both must keep the same
         * value.
         */
        private const val REQUEST_CODE = 21

        private fun addSafely(list: ArrayList<ExtensionItem>, e: ExtensionItem): Boolean {
            // Each add is recorded with ListMonitor before the element goes in; the return value
            // is the list's own add result.
            ListMonitor.recordAdd(list, null)
            return list.add(e)
        }
    }
}
