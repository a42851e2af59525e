/*
 * Drives the AI chat's suggestion area: it keeps the latest batch of quick actions for the current
 * round in a state flow, fetches batches from the AI service, and turns a chosen quick action into
 * a message sent through the chat window. bindContext must run first, because it stores the
 * context that almost every member reads and starts the round observer, the keyboard hook
 * callback, the message-area callbacks and the lifecycle collector. syncQuickActions compares the
 * observed round with the stored batch and then publishes the fetch result. Quick action metadata
 * from outside is checked against the session, fetched by id, and then run, with clicks tracked
 * through hit points.
 */
package com.ss.android.lark.myai.chat

import android.content.Intent
import android.text.Spanned
import android.widget.EditText
import com.bytedance.lark.pb.basic.v1.AIInfoContext
import com.bytedance.lark.pb.basic.v1.AISceneObject
import com.bytedance.lark.pb.basic.v1.ChatContext
import com.bytedance.lark.pb.basic.v1.QuickActionInfo
import com.bytedance.lark.pb.im.v1.AIRoundInfo
import com.bytedance.lark.pb.im.v1.FetchQuickActionsRequest
import com.bytedance.lark.pb.im.v1.GetAIRoundQuickActionRequest
import com.norriren.component.universe_design.extensions.loadingToast
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.utils.EncodeUtils
import com.ss.android.lark.analytics.params.ActionSourceKeys
import com.ss.android.lark.analytics.params.ActionTypeKeys
import com.ss.android.lark.analytics.params.BatchOptionTracks
import com.ss.android.lark.analytics.params.ClickLocations
import com.ss.android.lark.analytics.params.RoundKeys
import com.ss.android.lark.analytics.params.SceneKeys
import com.ss.android.lark.analytics.params.SessionKeys
import com.ss.android.lark.biz.im.api.MessageParamsBuilders
import com.ss.android.lark.biz.im.api.extension.chat_window.ChatWindowListener
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageParams
import com.ss.android.lark.chat.entity.message.MessageStreamStatus
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopCallback
import com.ss.android.lark.myai.chat.keyboardtop.KeyboardTopState
import com.ss.android.lark.myai.chat.quickactions.QuickActionSender
import com.ss.android.lark.myai.chat.quickactions.QuickActionSpan
import com.ss.android.lark.myai.chat.quickactions.QuickActionSpanHelper
import com.ss.android.lark.myai.export.MyAIService
import com.ss.android.lark.myai.export.QuickActionMeta
import com.ss.android.lark.myai.export.model.QuickActionBatch
import com.ss.android.lark.myai.export.toLogString
import com.ss.android.lark.myai.util.AIRoundInfoFormatter
import com.ss.android.lark.myai.util.TrackStream
import com.ss.android.lark.pb.office_ai.FetchQuickActionByIDRequest
import com.ss.android.lark.pb.office_ai.QuickAction
import com.ss.android.lark.pb.office_ai.QuickActionType
import com.ss.android.lark.statistics.extensions.StatisticsEvent
import com.ss.android.lark.widget.richtext.RichText
import com.ss.android.lark.widget.richtext.RichTextCreator
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONArray

/**
 * 建议区交互
 */
class MyAIQuickActionsController(
    private val quickActionDependency: KeyboardTopCallback,
    val chatWindow: ChatWindowListener?,
) : MyAiChatExtension, QuickActionSender, CoroutineScope {

    //控制器的协程作用域
    override val coroutineContext: CoroutineContext = Dispatchers.Main.immediate + SupervisorJob()

    /**
     * 模型返回的快捷操作状态变化Flow
     */
    val quickActionsFlow: MutableStateFlow<QuickActionBatch> = MutableStateFlow(QuickActionBatch.Empty)

    /**
     * Set by bindContext. Because it is lateinit, any member that reads it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var aiChatContext: MyAiChatContext

    /**
     * Cancels the controller's coroutine scope together with every child job launched in it.
     */
    override fun init() {
        cancel()
    }

    /**
     * 缓存的最新一轮的建议消息
     */
    val quickActions: List<QuickAction>
        get() = quickActionsFlow.value.quickActions

    /**
     * Starts a sync and discards the Job that syncQuickActions returns.
     */
    fun requestSync() {
        syncQuickActions()
    }

    //请求一次建议消息对端刷新
    fun syncQuickActions(): Job = launch {
        // Takes snapshots of the context, the current round and the stored batch once, so every
        // later check in this coroutine uses the same values.
        val chatContext = aiChatContext
        //找一下最新一轮round
        val newRound = chatContext.aiRoundInfoFlow.value
        val oldQuickActionBatch = quickActionsFlow.value
        //早于当前round的请求忽略
        if (AIRoundInfoFormatter.compareRound(newRound, oldQuickActionBatch.roundInfo) < 0) {
            Log.i(TAG, "old myai round request, method return")
            return@launch
        }

        newRound.let {
            // Also true when the stored batch has no round info, as with the Empty batch, because
            // no round id then matches.
            val isNewRound = (it.round_id != oldQuickActionBatch.roundInfo?.round_id)
            // Detects more messages in the same round. For example, a stored last position of 3
            // and a new one of 5 gives true. A batch without round info counts as position 0.
            val samRoundMoreQuestion = it.round_last_position > (oldQuickActionBatch.roundInfo?.round_last_position?:0)
            // The sync action is built once and invoked in whichever branch applies; its result
            // may be null.
            SyncQuickActionCoroutine(this@MyAIQuickActionsController,newRound,isNewRound).let { syncAction ->
                if (isNewRound || samRoundMoreQuestion) {
                    //新轮次 或 有新增消息 提前
                    quickActionsFlow.emit(QuickActionBatch.Request(it))
                    // The Request state is published before the fetch. A null result leaves that
                    // Request state in the flow.
                    syncAction.invoke()?.run {
                        quickActionsFlow.emit(this)
                    }
                } else {
                    //同轮次只在加载成功时更新
                    syncAction.invoke().takeIf { r ->
                        r is QuickActionBatch.Loaded
                    }?.run {
                        // In the same round with no new messages, only a Loaded result replaces
                        // the shown list, so an empty or failed fetch never clears it.
                        quickActionsFlow.emit(this)
                    }
                }
            }
        }
    }

    /**
     * 根据快捷指令构建QuickActionInfo，无需确认的参数取默认值，再合并业务入参
     */
    private fun buildQuickActionInfo(action: QuickAction): QuickActionInfo {
        // Parameters that need no confirmation take their default values. The business params are
        // added last, so they win on a key clash: a default lang=en plus a business lang=zh gives
        // lang=zh.
        val bizInputParams = quickActionDependency.bizInputParams(action)
        return QuickActionInfo.Builder()
            .action_id(action.mid)
            .action_name("")
            .params(
                action.mparam_details.filter { it.mneed_confirm.not() }
                    .map { it.mname to it.mdefault_ }.toMap() + bizInputParams
            )
            .build()
    }

    /**
     * 上报快捷指令事件
     */
    fun reportQuickAction(meta: QuickActionMeta) {
        // Builds one tracking event from the round's session id, a type key, the name, the id and
        // a one-element JSON array of scenes, then reports it. A missing text becomes an empty
        // string, and a missing scene id gives ["none"].
        BatchOptionTracks.QUICK_ACTION_REPORT
            .plus(RoundKeys.value(aiChatContext.aiRoundInfoFlow.value.session_id ?: ""))
            .plus(
                when {
                    // PROMPT_TASK and API are checked before isCustom, so a custom action of
                    // either type is reported under its type. Only other custom actions get
                    // CUSTOM.
                    meta.type == QuickActionType.PROMPT_TASK ->ActionTypeKeys.PROMPT_TASK
                    meta.type == QuickActionType.API -> ActionTypeKeys.API
                    meta.isCustom -> ActionTypeKeys.CUSTOM
                    else -> ActionTypeKeys.QUERY
                }
            )
            .plus(SessionKeys.value(meta.name ?: ""))
            .plus(ActionSourceKeys.value(meta.id ?: ""))
            .plus(
                SceneKeys.value(JSONArray().put(meta.sceneId ?: NONE).toString())
            ).run {
                TrackStream.report(this)
        }
    }

    //点击消息运行
    override fun sendRichText(text: RichText) {
        // Sends the text as a plain message to the bound chat, with no quick action info and no
        // query metadata.
        MessageParamsBuilders.newBuilder()
            .content(text)
            .chatId(aiChatContext.chatId).run {
                sendMessage(this)
            }
    }

    /**
     * The message text is the action's display name. Query metadata is attached for every type,
     * but a QuickActionInfo with the action id and params is added only when the type is not
     * QUERY.
     */
    fun buildMessageParams(action: QuickAction): MessageParams.Builder<*, *> {
        val content = RichTextCreator.fromPlainText(action.mdisplay_name)
        val quickAction = MessageParamsBuilders.newBuilder()
            .content(content)
            .attachQueryMetadata(action)
        if (action.maction_type == QuickActionType.QUERY) {
            Log.i(TAG, "buildQuickActionsMessageParamsUserNotConfirm: quick action is query")
        } else {
            quickAction.quickActionInfo(buildQuickActionInfo(action))
        }
        // Returns the builder unsent; the caller passes it to sendMessage.
        return quickAction.chatId(aiChatContext.chatId)
    }

    fun sendMessage(params: MessageParams.Builder<*, *>) {
        // When the chat window has no message sender, the params are dropped and an error is
        // logged.
        val msgSender = aiChatContext.chatWindow.messageSender
        if (msgSender == null) {
            Log.e(TAG, "execute quick action: empty message sender ")
            return
        }
        msgSender.send(params)
    }

    fun isMessageReady(message: Message): Boolean {
        // A message is ready once its stream is over. System messages and non-stream answers count
        // as ready whatever their stream status.
        if (message.streamStatus != MessageStreamStatus.Over &&
            message.aiMessageType != com.bytedance.lark.pb.basic.v1.Message.AIMessageType.SYSTEM_MESSAGE &&
            message.aiMessageType != com.bytedance.lark.pb.basic.v1.Message.AIMessageType.NOT_STREAM_ANSWER
        ) return false
        return true
    }

    /**
     * 绑定上下文，订阅相关Flow
     */
    override fun bindContext(aiChatContext: MyAiChatContext) {
        // Stored before anything below runs, because the launched collectors and the callbacks all
        // read aiChatContext.
        this.aiChatContext = aiChatContext
        // Runs in the controller's scope, so it ends when that scope is cancelled.
        launch {// 绑定的时候需要监听，roundInfo
            ObserveAiRoundCoroutine(aiChatContext,this@MyAIQuickActionsController)()
        }
        //监听输入框事件并处理
        aiChatContext.chatWindow.keyboardHook?.run {
            // Registered only when the chat window has a keyboard hook.
            this.addCallback(KeyboardHookCallback(this, this@MyAIQuickActionsController))
        }
        //注册消息区的快捷指令、发送和输入文本回调
        aiChatContext.messageProvider.run {
            // Quick actions clicked in the message area take the same path as other executions,
            // tagged with the click location.
            setOnQuickAction { quickAction, location ->
                executeQuickActionAt(quickAction,location)
            }
            setOnSendStart {
                chatWindow?.updatePanel(8)
            }
            setInputTextProvider {
                // Gives the content text of the last message in the chat window. It falls back to
                // an empty string when there is no chat window, no messages or no text.
                chatWindow?.messagesLiveData()?.value?.lastOrNull()?.contentText ?: ""
            }
        }

        launch {
            QuickActionsLifecycleCollector(aiChatContext,this@MyAIQuickActionsController)()
        }
    }

    /**
     * True until the first fetchQuickActions call. It is cleared before the request is made, so
     * the first call adds SYS_IS_USER_FIRST_CALL=YES even if that call fails.
     */
    private var isFirstCall = true

    suspend fun fetchQuickActions(info: AIRoundInfo): QuickActionBatch {
        // The round's update time at request time. It is kept so that a response can be dropped if
        // the round changed while the fetch was running.
        val version = info.update_time
        //接口请求建议消息
        val ext = if (isFirstCall) mapOf(
            "SYS_IS_USER_FIRST_CALL" to "YES"
        ) else mapOf()
        isFirstCall = false
        val chatContext = aiChatContext.chatContext
        val service = MyAIService.getInstance()
        runCatching {
            // Missing scene object fields are sent as empty strings, and they appear in the log
            // line below in the same form.
            val objectId = chatContext?.`object`?.object_id ?: ""
            val objectType = chatContext?.`object`?.object_type ?: ""
            Log.i(
                TAG,
                "pullQuickAction: chatid is $chatContext.chatId , aiChatModeId is ${aiChatContext.aiChatModeId} , aiSceneObjectId is $objectId , aiSceneObjectType is $objectType"
            )
            // The request is built from the dependency's extra fetch params plus the first-call
            // flag, with the flag winning on a clash. The chat id and the mode id go both into the
            // inner fetch request and into the outer request.
            service.fetchRoundQuickActions(
                GetAIRoundQuickActionRequest.Builder()
                    .fetch_request(
                        FetchQuickActionsRequest.Builder()
                            .ai_chat_mode_id(aiChatContext.aiChatModeId?.toString())
                            .chat_context(
                                ChatContext.Builder()
                                    .extra_map(chatContext?.extra_map ?: mapOf())
                                    .`object`(
                                        AISceneObject.Builder()
                                            .object_type(objectType)
                                            .object_id(objectId)
                                            .build()
                                    ).build()
                            )
                            .action_type(FetchQuickActionsRequest.FetchActionType.ALL)
                            .chat_id(aiChatContext.chatId)
                            .extra_map(quickActionDependency.extraFetchParams() + ext)
                            .build()
                    )
                    .round_last_position(info.round_last_position.toLong())
                    .ai_chat_mode_id(aiChatContext.aiChatModeId?.toString())
                    .chat_id(aiChatContext.chatId)
                    .build()
            )
        }.run {
            Log.i(TAG, "syncQuickActionsImpl")
            // Any exception from the service is logged and gives an Empty batch, never a thrown
            // error.
            if (isFailure) {
                AIRoundInfoFormatter.logFailure(
                    this,
                    TAG,
                    "syncQuickActions"
                )
                return QuickActionBatch.Empty
            }

            val response = getOrNull() ?: return QuickActionBatch.Empty
            val newRound = aiChatContext.aiRoundInfoFlow.value
            // Drops stale responses. For example, a request made at update time 100 is skipped if
            // the round has since moved to 120.
            if (version < newRound.update_time) {
                Log.i(TAG, "receive old round version request, skip response")
                return QuickActionBatch.Empty
            }
            // The round id is compared as a string with the response's round id. A current round
            // id of -1 is accepted whatever the response says.
            val isRoundMatch: Boolean = "${newRound.round_id}" == response.mround_id
                    // round id 为 -1 时也尝试渲染
                    || newRound.round_id == -1L

            if (isRoundMatch.not()) return QuickActionBatch.Empty.also {
                Log.w(TAG, "syncQuickActionsImpl: got response ,but round does not match")
            }

            // The Loaded batch carries the round as it is now, not the requested info, together
            // with the version from request time.
            return QuickActionBatch.Loaded(
                newRound,
                response.mquick_actions,
                version,
            )
        }
    }

    /**
     * Returns (false, null) when the fetch throws, (true, fetched action) when the service returns
     * one, or (true, action built from the metadata) when it returns null. A loading toast is
     * scheduled so that it appears only when the fetch takes longer than 500 ms.
     */
    internal suspend fun checkAndMergeQuickAction(meta: QuickActionMeta): Pair<Boolean, QuickAction?> {
        // Started as a child of the controller's scope, so it runs in parallel with the fetch
        // below.
        val delayJob = async { // 延迟500ms
            delay(500)
            aiChatContext.context.loadingToast(R.string.MyAI_IM_LoadingPrompts_Toast).apply {
                show()
            }
        }
        val type = meta.type
        val id = meta.id
        val name = meta.name
        Log.i(TAG, "checkAndMergeQuickAction: fetch quickAction by id")
        return kotlin.runCatching {
            MyAIService.getInstance().fetchQuickActionById(
                FetchQuickActionByIDRequest.Builder()
                    .chat_context(
                        AIRoundInfoFormatter.convertChatContext(aiChatContext.chatContext)
                    ).query_metadata(meta.queryMetadata)
                    .action_id(id)
                    .chat_id(aiChatContext.chatId)
                    .ai_chat_mode_id(
                        aiChatContext.aiChatModeId?.toString() ?: "0"
                    ).session_id(
                        meta.encodedSessionId ?: ""
                    )
                    .build()
            )
        }.apply {
            // 保证 loadingToast 不出现
            if (delayJob.isCompleted) {
                // If the toast was already shown, await returns it at once and that toast is
                // cancelled.
                delayJob.await().cancel()
            }
            // If the fetch finished within 500 ms, the delay is cancelled, so the toast is never
            // created.
            delayJob.cancel()
        }.run {
            if (isFailure) {
                // On failure the error is logged and a toast is shown in the chat's context.
                AIRoundInfoFormatter.logFailureAndToast(
                    this, TAG, "checkAndMergeQuickAction",
                    aiChatContext.context
                )
                return (false to null)
            }
            getOrNull()?.also {
                "fetch quickAction success: ${it.toLogString()}".run {
                    Log.i(TAG, this)
                }
            }?.run {
                return true to this
            } ?: let {
                Log.i(TAG, "fetch quickAction is empty, build quick action from meta")
                //请求接口没返回数据，用元数据构建一个默认的快捷指令
                return true to QuickAction.Builder()
                    .action_type(type)
                    .id(id ?: "")
                    .name(name ?: "")
                    .display_name(name ?: "")
                    .extra_map(
                        mapOf("_SYSTEM_QUERY_METADATA" to meta.queryMetadata)
                    )
                    .build()
            }
        }
    }

    /**
     * 处理收到的快捷指令元数据：校验会话后拉取指令，再按 id、名称和类型决定是否执行
     */
    internal suspend fun handleReceiveQuickActionMeta(meta: QuickActionMeta) {
        // The session id of the current round is what the metadata's encoded session id must
        // match.
        val sessionId: String = aiChatContext.aiRoundInfoFlow.value.session_id
        if (!isQuickActionValid(meta, sessionId)) {
            Log.w(
                TAG,
                "handleReceiveQuickActionMeta: quickAction is invalidate for session: $sessionId , method return"
            )
            return
        }
        // 不管有没有命中指令都fetch接口一次
        checkAndMergeQuickAction(meta).run {
            val isGetQuickActionResult = first
            val quickAction = second
            if (!isGetQuickActionResult || quickAction == null) {
                Log.w(
                    TAG,
                    "checkAndMergeQuickAction: check failed, method return"
                )
                return
            }
            // A positive numeric id counts as a hit: "123" hits, while "0", "abc" or an empty id
            // do not. Both branches below then run the action in the same way.
            val actionId = quickAction.mid.toLongOrNull()
            val actionType = quickAction.maction_type
            if (actionId != null && actionId > 0) {
                // 命中指令
                if (actionType == QuickActionType.QUERY) {
                    Log.i(
                        TAG,
                        "handleReceiveQuickActionMeta: execute query"
                    )
                    executeQuickActionAt(quickAction, ClickLocations.EXECUTE_QUICK_ACTION)
                    return
                }
                executeQuickActionAt(quickAction, ClickLocations.EXECUTE_QUICK_ACTION)
                return
            }
            //未命中指令
            if(quickAction.mname.isNullOrEmpty())  {
                Log.w(
                    TAG,
                    "handleReceiveQuickActionMeta: both quickAction id and name are invalid, method return"
                )
                return
            }
            // Without a valid id, PROMPT_TASK and API actions are dropped; any other type is run
            // with its name.
            if ((actionType == QuickActionType.PROMPT_TASK) || (actionType == QuickActionType.API)) {
                //类型是prompt_task或api
                Log.w(
                    TAG,
                    "handleReceiveQuickActionMeta: quickAction id is invalid and type is prompt or api, method return"
                )
                return
            } else {
                Log.i(
                    TAG,
                    "handleReceiveQuickActionMeta: quickActionName is invalid, execute quickAction as Query"
                )
                executeQuickActionAt(quickAction, ClickLocations.EXECUTE_QUICK_ACTION)
            }
        }
    }

    /**
     * Each state param maps its key to the typed text, or to its default text when nothing was
     * typed, converted to plain text. For example, empty input with the default "weekly" gives key
     * to "weekly". Business params are added last and win on a clash.
     */
    override fun sendRichTextWithState(text: RichText, state: KeyboardTopState) {
        val action = state.quickAction
        val params = state.params.associate {
            val content = it.inputText.run {
                takeIf { isNotEmpty() } ?: it.defaultText
            }.run {
                QuickActionSpanHelper.toPlainText(this)
            }
            it.key to content
        }
        val widgetData = quickActionDependency.bizInputParams(action)
        QuickActionInfo.Builder()
            .action_name("")
            .action_id(state.quickAction.mid)
            .params(params + widgetData).build().let {
                // Unlike buildMessageParams, the quick action info is attached whatever the
                // action's type.
                MessageParamsBuilders.newBuilder()
                    .content(text)
                    .attachQueryMetadata(action)
                    .quickActionInfo(it)
                    .chatId(aiChatContext.chatId)
            }.run {
                sendMessage(this)
            }

    }

    /**
     * When the action has non-empty query metadata, this copies the chat context with that
     * metadata added to its extra map. It then sets an AIInfoContext with the mode id (0 when
     * missing) and that context. A null chat context still gives an AIInfoContext, without a chat
     * context. It returns the same builder.
     */
    private fun MessageParamsBuilders.Builder.attachQueryMetadata(action: QuickAction): MessageParamsBuilders.Builder =
        let { builder ->
            val query = action.mextra_map["_SYSTEM_QUERY_METADATA"] ?: ""
            aiChatContext.chatContext?.let {
                if (query.isNotEmpty()) {
                    it.newBuilder().let { contextBuilder ->
                        contextBuilder.extra_map(
                            contextBuilder.extra_map + ("_SYSTEM_QUERY_METADATA" to query)
                        )
                        contextBuilder.build()
                    }
                } else it
            }.run {
                builder.aiInfoContext(
                    AIInfoContext.Builder()
                        .ai_chat_mode_id(aiChatContext.aiChatModeId ?: 0L)
                        .chat_context(this)
                )
            }
            builder
        }

    /**
     * Checks only when both the session id and the encoded id are non-empty. It encodes the
     * session id's UTF-8 bytes with EncodeUtils and compares the result. A mismatch shows a toast
     * and returns false; otherwise the metadata passes.
     */
    private fun isQuickActionValid(meta: QuickActionMeta, sessionId: String): Boolean {
        val encodedSessionId = meta.encodedSessionId
        if (sessionId != "" && !encodedSessionId.isNullOrEmpty()) {
            val isMatch = EncodeUtils.encode(sessionId.toByteArray(Charsets.UTF_8)) == encodedSessionId
            if (!isMatch) {
                UDToast.show(aiChatContext.context, R.string.MyAI_IM_PromptSuspendedTryOther_Toast)
            }
            return isMatch
        }
        return true
    }

    /**
     * A null action is only logged. The click is reported before the execution coroutine is
     * launched, and a null hit point means no click is tracked.
     */
    private fun executeQuickAction(action: QuickAction?, hitPoint: QuickActionHitPoint?) {
        if (action == null) {
            Log.w(TAG, "execute quick action: quick action is null")
            return
        }
        hitPoint?.reportClick(action, BatchOptionTracks.QUICK_ACTION_CLICK)

        launch {
            executeQuickActionCoroutine(action, hitPoint)
        }
    }

    /** Runs a quick action that the page's opener asked for, with the opener's extra parameters. */
    fun executeQuickAction(action: QuickAction, extraParams: Map<String, String>) {
        // The extra params are merged into the action's extra map and override keys that are
        // already there. No hit point is passed, so no click is reported.
        executeQuickAction(action.newBuilder().extra_map(action.mextra_map + extraParams).build(), null)
    }

    /**
     * A hit point is made only when a location is given. Its round is read lazily through the
     * lambda, so it reflects the round at report time.
     */
    fun executeQuickActionAt(action: QuickAction?, location: StatisticsEvent?) {
        executeQuickAction(
            action,
            location?.let {
                QuickActionHitPoint(
                    location
                ) {
                    aiChatContext.aiRoundInfoFlow.value
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?): Boolean {
        return super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Does nothing when there is no EditText. The span covers the whole current text and is
     * inclusive at both ends, so text typed at either edge becomes part of it. Clicks on the span
     * are reported with the event the span passes.
     */
    fun attachInputSpan(
        spanText: String,
        action: QuickAction,
        text: EditText?,
        hitPoint: QuickActionHitPoint?,
    ) {
        text ?: return
        QuickActionSpan(spanText) {
            hitPoint?.reportClick(action, it)
        }.run {
            text.editableText.setSpan(
                this,
                0, text.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
    }


    /**
     * NONE is the scene id reported when the metadata has none.
     */
    companion object {
        const val TAG = "[MyAI]MyAIQuickActionsController"
        const val NONE = "none"
    }
}
