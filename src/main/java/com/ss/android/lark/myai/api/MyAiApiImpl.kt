/*
 * User-scoped implementation of the MyAI service. It hands callers the info manager's visibility,
 * onboarding and chatter state flows, plus its own shared flow and four channels. It opens the
 * embedded MyAI chat, routing through the onboarding activity first when the onboarding flow is
 * true. It runs the chat-mode RPCs on a main-thread coroutine scope and reports each result
 * through an IGetDataCallback. It also drives the add-scene confirmation dialog and the down-vote
 * feedback dialog. getChatModeState, initChatMode, closeChatMode and consumeAddMyAIScene all
 * launch in the same scope, so after cancelScope their bodies no longer run and their callbacks
 * are never invoked.
 */
package com.ss.android.lark.myai.api

import android.content.Context
import android.content.Intent
import com.norriren.component.universe_design.dialog.UDBaseDialogBuilder
import com.norriren.component.universe_design.dialog.UDDialogBuilder
import com.norriren.component.universe_design.toast.UDToast
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.utils.ICUUtils
import com.norriren.framework.utils.ProcessUtils
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.appsetting.api.SettingManager
import com.ss.android.lark.biz.im.api.extension.embedded.EmbeddedChatCache
import com.ss.android.lark.biz.im.api.extension.embedded.EmbeddedChatType
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.MyAIInfoManager
import com.ss.android.lark.myai.MyAiManager
import com.ss.android.lark.myai.export.ChatModeService
import com.ss.android.lark.myai.export.MyAIChatItem
import com.ss.android.lark.myai.export.MyAIChatterInfo
import com.ss.android.lark.myai.export.MyAIEvent
import com.ss.android.lark.myai.export.MyAiEntryParams
import com.ss.android.lark.myai.export.PageControl
import com.ss.android.lark.myai.export.PageControlResult
import com.ss.android.lark.myai.export.model.ChatModeInitParam
import com.ss.android.lark.myai.export.model.ChatModeInitResult
import com.ss.android.lark.myai.export.model.ChatModeState
import com.ss.android.lark.myai.export.model.DownVoteFeedbackParam
import com.ss.android.lark.myai.export.model.MyAIFeedbackInfo
import com.ss.android.lark.myai.onboarding.MyAIOnBoardingActivity
import com.ss.android.lark.myai.onboarding.OnBoardingCallbackBinder
import com.ss.android.lark.myai.service.AIChatRucketService
import com.ss.android.lark.myai.util.ChatBundleFactory
import com.ss.android.lark.myai.util.MyAITracker
import com.ss.android.lark.myai.util.handleFailure
import com.ss.android.lark.myai.vote.DownVoteFeedbackDialog
import com.ss.android.lark.myai.vote.FeedbackReasonDataConfig
import com.ss.android.lark.passportc.dwarf.UserScope
import com.ss.android.lark.pb.office_ai.AddNewSceneToMeRequest
import com.ss.android.lark.pb.office_ai.GetSceneDetailByTokenRequest
import com.ss.android.lark.track.params.BatchOptionTrackKeys
import com.ss.android.lark.track.params.VoiceHitPointKeys
import com.ss.android.lark.utils.LarkContext
import com.obralix.lark.component.router.RouterCallback
import com.obralix.lark.component.router.RouterRequest
import java.util.UUID
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

@UserScope
class MyAiApiImpl @Inject constructor(
    val myAIRucketService: AIChatRucketService,
    val myAiInfoManager: MyAIInfoManager
) : MyAIService {

    /**
     * The manager's visibility flow is returned to callers unchanged. The value is read once, when
     * the instance is constructed.
     */
    private val enabledFlow: StateFlow<Boolean> = myAiInfoManager.visibilityStateFlow
    /**
     * The onboarding state flow is read from the manager only on the first getChatModeFlow call,
     * which openOnboarding makes. SYNCHRONIZED makes concurrent first calls do that read just
     * once.
     */
    private val chatModeFlowLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        myAiInfoManager.onBoardingStateFlow
    }
    /**
     * asStateFlow gives callers a read-only view, so they can observe the chatter info but cannot
     * set it through this service.
     */
    private val aiInfoFlow = myAiInfoManager.myAIStateFlow.asStateFlow()
    /**
     * This is also exposed as a read-only view of the manager's onboarding-visible flow; it is not
     * read anywhere else in this class.
     */
    private val hasAiFlow: StateFlow<Boolean> =
        myAiInfoManager.onBoardingVisibleStateFlow.asStateFlow()
    /**
     * A default MutableSharedFlow has no replay and no extra buffer. A value emitted while nobody
     * is collecting is lost, and a late collector does not see earlier lists. Nothing in this
     * class emits to it; callers receive the mutable instance itself.
     */
    private val chatListFlow = MutableSharedFlow<List<MyAIChatItem>>()
    /**
     * Main.immediate runs launched code at once when already on the main thread, otherwise it
     * posts the code there. SupervisorJob keeps one failed child from cancelling the other
     * launches.
     */
    private var scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * Channel() with no capacity is a rendezvous channel. A send suspends until a receiver takes
     * the element, and each element reaches exactly one receiver. The same holds for the three
     * channels below.
     */
    private val eventChannel = Channel<MyAIEvent>()

    private val chatModeIdChannel = Channel<String>()

    private val feedbackChannel = Channel<MyAIFeedbackInfo>()

    private val sceneTokenChannel = Channel<String>()

    override fun getEnabledFlow(): StateFlow<Boolean> = enabledFlow

    override fun getChatModeFlow(): StateFlow<Boolean> = chatModeFlowLazy.value

    override fun getAiInfoFlow(): StateFlow<MyAIChatterInfo?> = aiInfoFlow

    override fun getChatListFlow(): MutableSharedFlow<List<MyAIChatItem>> = chatListFlow

    override fun getEventChannel(): Channel<MyAIEvent> = eventChannel

    override fun getChatModeIdChannel(): Channel<String> = chatModeIdChannel

    override fun getFeedbackChannel(): Channel<MyAIFeedbackInfo> = feedbackChannel

    override fun getSceneTokenChannel(): Channel<String> = sceneTokenChannel

    /**
     * Cancelling is permanent for this instance. scope is never reassigned here, so later launches
     * start already cancelled and skip their bodies.
     */
    fun cancelScope() {
        scope.cancel()
    }

    /**
     * Returns false and does nothing when the onboarding flow is false. Returning true only means
     * the activity was started. The listener is wrapped in a binder so it can travel inside the
     * Intent extra, and whether it is ever called depends on the activity.
     */
    override fun openOnboarding(callback: OnBoardingListener): Boolean {
        val visibility = getChatModeFlow().value
        if (!visibility) {
            return false
        }
        val application = LarkContext.getApplication()
        val intent = Intent(application, MyAIOnBoardingActivity::class.java).apply {
            putExtra(
                "myai::onboarding::callback",
                OnBoardingCallbackBinder(callback).asBinder()
            )
            // Started from the application context, so it needs its own task
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        application.startActivity(intent)
        return true
    }

    /**
     * Returns null from a non-main process. Otherwise it returns the PageControl at once, even
     * when opening the chat is deferred until onboarding completes or never happens.
     */
    override fun openMyAI(context: Context, params: MyAiEntryParams): PageControlResult? {
        if (!ProcessUtils.isMainProcess(context)) {
            Log.e(TAG, "Non-main process call is unsupported")
            return null
        }
        val pageControl = PageControl()
        // The router gets only a random UUID key. The params, rebuilt with the PageControl
        // attached, go into EmbeddedChatCache under that key for the chat page to look up. The
        // repository is bound and its entry info updated before the route opens, so that state
        // already exists when the page starts.
        val openAction: () -> Unit = {
            val dataId = UUID.randomUUID().toString()
            EmbeddedChatCache.put(dataId, params.newBuilder().pageControl(pageControl).build())
            val bundle = ChatBundleFactory.create(params)
            val repository = MyAiManager.instance().messageRepository()
            repository.bindChatBundle(bundle)
            repository.updateEntryInfo(params.chatId(), params.position(), params.chatContextProvider()?.invoke())
            RouterRequest(context, "messenger/im/chat/embedded")
                .putSerializable("embedded_chat_type", EmbeddedChatType.MyAI)
                .putBoolean("is_full_screen", params.isFullScreen())
                .putString("data_id", dataId)
                .startListener(object : RouterCallback.StartListener {
                    // If the route fails to start, the cached entry is removed because no page
                    // will take it. On success the entry is left for the page.
                    override fun onStartError(request: RouterRequest, code: Int) {
                        Log.i(TAG, "start error remove data, dataId:$dataId")
                        EmbeddedChatCache.remove(dataId)
                    }

                    override fun onStartSuccess(request: RouterRequest) {
                    }
                })
                .open()
        }
        // When onboarding is shown, opening the chat waits for onComplete, and the chatModeId it
        // receives is ignored. When onboarding is not shown (the flow is false), the chat opens
        // right away.
        if (!openOnboarding(
                object : OnBoardingListener {
                    override fun onComplete(chatModeId: String?) {
                        openAction()
                    }
                }
            )
        ) {
            openAction()
        }
        return pageControl
    }

    /**
     * runCatching turns any thrown exception into a failure. A failure and a null response both go
     * to notifyError. On success the raw status value is mapped through ChatModeState.fromValue.
     */
    override fun getChatModeState(aiChatModeId: String, callback: IGetDataCallback<ChatModeState?>) {
        Log.i(TAG, "getChatModeState, aiChatModeId: $aiChatModeId")
        scope.launch {
            val result = kotlin.runCatching {
                ChatModeService.instance().pullChatModeThread(aiChatModeId)
            }
            val response = result.getOrNull()
            if (response != null) {
                Log.i(
                    TAG,
                    "get chat mode state success, ai_chat_mode_id: " +
                        "$aiChatModeId, state is ${response.mstatus}"
                )
                callback.onSuccess(ChatModeState.fromValue(response.mstatus.value))
            } else {
                notifyError(result.exceptionOrNull(), callback)
            }
        }
    }

    /**
     * Success needs a non-empty mchat_id and a non-empty mai_chat_mode_id. The chat id is checked
     * first, so a response missing both reports only the chat-id error. For example, mchat_id "c1"
     * with an empty mai_chat_mode_id produces onError with the ai_chat_mode_id message.
     */
    override fun initChatMode(param: ChatModeInitParam, callback: IGetDataCallback<ChatModeInitResult?>) {
        Log.i(TAG, "initAIChatMode: $param")
        scope.launch {
            val result = kotlin.runCatching {
                ChatModeService.instance().initChatMode(param)
            }
            val response = result.getOrNull()
            if (response != null) {
                if (response.mchat_id.isNullOrEmpty()) {
                    Log.e(TAG, "chat id from response is null or empty")
                    callback.onError(
                        ErrorResult.Builder.newBuilder().message(
                            "chat id from response is null or empty"
                        ).build()
                    )
                    return@launch
                }
                if (response.mai_chat_mode_id.isNullOrEmpty()) {
                    Log.e(TAG, "ai_chat_mode_id from response is null or empty")
                    callback.onError(
                        ErrorResult.Builder.newBuilder().message(
                            "ai_chat_mode_id from response is null or empty"
                        ).build()
                    )
                    return@launch
                }
                Log.i(
                    TAG,
                    "chat mode init success, chat id: ${response.mchat_id}, " +
                        "ai_chat_mode_id: ${response.mai_chat_mode_id}"
                )
                callback.onSuccess(
                    ChatModeInitResult(
                        chatId = response.mchat_id,
                        aiChatModeId = response.mai_chat_mode_id
                    )
                )
            } else {
                notifyError(result.exceptionOrNull(), callback)
            }
        }
    }

    /**
     * Any non-null response counts as success and the callback receives true. The response content
     * is not inspected.
     */
    override fun closeChatMode(aiChatModeId: String, callback: IGetDataCallback<Boolean?>) {
        Log.i(TAG, "closeChatMode, aiChatModeId: $aiChatModeId")
        scope.launch {
            val result = kotlin.runCatching {
                ChatModeService.instance().closeChatMode(aiChatModeId)
            }
            val response = result.getOrNull()
            if (response != null) {
                Log.i(TAG, "chat mode close success, ai_chat_mode_id: $aiChatModeId")
                callback.onSuccess(true)
            } else {
                notifyError(result.exceptionOrNull(), callback)
            }
        }
    }

    /**
     * The callback is invoked exactly once, with onError. A thrown exception is reported by its
     * toString, which holds the class name and message. The case of no exception and no response
     * gets a fixed message.
     */
    fun <T> notifyError(e: Throwable?, callback: IGetDataCallback<T>) {
        if (e != null) {
            callback.onError(
                ErrorResult.Builder.newBuilder().message(e.toString()).build()
            )
        } else {
            callback.onError(
                ErrorResult.Builder.newBuilder().message(
                    "response and exception are both null"
                ).build()
            )
        }
    }

    /**
     * Validates the token by fetching the scene detail, requires a non-empty scene name, asks for
     * confirmation in a dialog, then adds the scene and shows a toast. Either RPC failure goes to
     * handleFailure with the given context. An empty name is only logged, and nothing is shown.
     */
    override fun consumeAddMyAIScene(context: Context, sceneToken: String) {
        scope.launch {
            // 检测 sceneToken 合法性
            val reqFace = GetSceneDetailByTokenRequest.Builder()
                .sceneToken(sceneToken)
                .build()
            val faceRst = kotlin.runCatching {
                myAIRucketService.getSceneDetailByToken(reqFace).await().body()
            }
            if (faceRst.isFailure) {
                faceRst.handleFailure("[MyAI]MyAIApiImpl", "getSceneDetailByToken", context)
                return@launch
            }
            // A null body also leads here as a null name, which the next check rejects.
            val faceName = faceRst.getOrNull()?.mscene_name
            if (faceName.isNullOrEmpty()) {
                Log.e(TAG, "consumeAddMyAIScene: empty scene name")
                return@launch
            }

            // 弹 Dialog
            val title = UIUtils.getString(
                context,
                R.string.MyAI_Scenario_MyScenarios_AddScenario_Popup_Title
            )

            val message = UIUtils.getString(
                context,
                R.string.MyAI_Scenario_MyScenarios_AddScenario_Popup_Desc
            )
            // icuFormat fills the "name" argument of the localized title pattern with the scene
            // name; the description below is filled the same way.
            val text = ICUUtils.icuFormat(
                title,
                "name",
                faceName
            )
            val description = ICUUtils.icuFormat(
                message,
                "name",
                faceName
            )
            // Suspends until the dialog is dismissed, then resumes with isConfirm. Only the
            // primary button sets the flag, so cancel, back or an outside tap gives false. The
            // result is true only if the primary click listener has run before the dismiss
            // listener fires.
            val confirm = suspendCancellableCoroutine<Boolean> { continuation ->
                var isConfirm = false
                UDDialogBuilder(context)
                    .title(text)
                    .message(description)
                    .addActionButton(
                        UDBaseDialogBuilder.ActionBuilder()
                            .actionResId(R.id.ud_dialog_btn_primary)
                            .text(R.string.MyAI_Scenario_MyScenarios_AddScenario_PopupAdd_Button)
                            .onClickListener { _, _ ->
                                isConfirm = true
                                MyAITracker.trackClick(
                                    VoiceHitPointKeys.SCENE_ADD_POPUP,
                                    BatchOptionTrackKeys.ADD
                                )
                            }
                    )
                    .addActionButton(
                        UDBaseDialogBuilder.ActionBuilder()
                            .actionResId(R.id.ud_dialog_btn_secondary)
                            .onClickListener { _, _ ->
                                MyAITracker.trackClick(
                                    VoiceHitPointKeys.SCENE_ADD_POPUP,
                                    BatchOptionTrackKeys.CANCEL
                                )
                            }
                            .text(R.string.MyAI_Scenario_MyScenarios_AddScenario_PopupCancel_Button)
                    )
                    .onDismissListener {
                        continuation.resume(isConfirm)
                    }
                    .show()
                // The view event is tracked right after show, before the coroutine suspends.
                MyAITracker.trackView(
                    VoiceHitPointKeys.SCENE_ADD_POPUP
                )
            }
            // This log runs for both answers, and its text does not include whether the user
            // confirmed.
            Log.i(
                TAG,
                "consumeAddMyAIScene: is user confirm add scene, token: $sceneToken"
            )
            if (!confirm) {
                return@launch
            }

            // Call API
            val reqAdd = AddNewSceneToMeRequest.Builder()
                .sceneToken(sceneToken)
                .build()
            // The add response body is not inspected. Any non-failure leads to the success toast.
            val addRst = kotlin.runCatching {
                myAIRucketService.addNewSceneToMe(reqAdd).await().body()
            }
            if (addRst.isFailure) {
                addRst.handleFailure("[MyAI]MyAIApiImpl", "addNewSceneToUser", context)
                return@launch
            }

            // 成功 Toast 提示
            UDToast.show(
                context,
                R.string.MyAI_Scenario_MyScenarios_ScenarioAdded_Toast,
                R.drawable.ud_icon_yes_outlined
            )
        }
    }

    /**
     * Loads FeedbackReasonDataConfig through SettingManager's callback. A null config or a loading
     * error goes to feedbackCallback.onError. Otherwise the dialog is built, shown, and passed to
     * onDialogShown. When feedbackCallback is null the outcome is not reported to anyone.
     */
    override fun showDownVoteFeedback(
        context: Context,
        param: DownVoteFeedbackParam
    ) {
        SettingManager.getInstance().get(
            FeedbackReasonDataConfig::class.java,
            object : IGetDataCallback<FeedbackReasonDataConfig?> {
                override fun onSuccess(feedbackReasonDataConfig: FeedbackReasonDataConfig?) {
                    if (feedbackReasonDataConfig == null) {
                        val error = ErrorResult.Builder.newBuilder().message(
                            "FeedbackReasonDataConfig is null"
                        ).build()
                        param.feedbackCallback?.onError(error)
                    } else {
                        val downVoteFeedbackDialog = DownVoteFeedbackDialog(
                            context = context,
                            downVoteFeedbackDialogData = feedbackReasonDataConfig,
                            param = param
                        )
                        downVoteFeedbackDialog.show()
                        param.feedbackCallback?.onDialogShown(downVoteFeedbackDialog)
                    }
                }

                override fun onError(errorResult: ErrorResult) {
                    param.feedbackCallback?.onError(errorResult)
                }
            }
        )
    }

    interface Dependency {
        fun myAIService(): MyAIService
    }

    companion object {
        /**
         * Every Log call in this class uses this tag. The handleFailure calls pass the same text
         * as a literal.
         */
        private const val TAG = "[MyAI]MyAIApiImpl"
    }
}
