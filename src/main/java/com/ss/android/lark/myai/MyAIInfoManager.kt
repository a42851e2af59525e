/*
 * Tracks, for the signed-in user, whether MyAI is enabled, the MyAI chatter's id, avatar key and
 * name, and whether its onboarding guide should show, and publishes each of these as a state flow.
 * When the user is prepared, launchInitialize runs fetchMyAIState on a main-thread scope. That
 * step reads a cached visibility flag, syncs it with the server, loads chatter info first from
 * local data and then from the server, and emits the results. Guide callbacks and chatter pushes
 * keep the flows current afterwards. When the user is destroyed, the scope is cancelled, listeners
 * are removed, the state is reset and a fresh scope is built for the next user.
 */
package com.ss.android.lark.myai

import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils

import androidx.core.util.Pair

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.biz.im.api.ChatterPushListener
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.featuregating.api.ChatWindowHost
import com.ss.android.lark.guidemgr.GuideManager
import com.ss.android.lark.guidemgr.core.entity.GuideGroup
import com.ss.android.lark.guidemgr.core.entity.GuideInfo
import com.ss.android.lark.guidemgr.core.manager.GuideDataManager
import com.ss.android.lark.im.sdk.service.ChatService
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.export.MyAIChatterInfo
import com.ss.android.lark.myai.export.MyAIService
import com.ss.android.lark.myai.onboarding.MyAIOnBoardingGuide
import com.ss.android.lark.myai.util.logFailure
import com.ss.android.lark.passportc.api.PassportService
import com.ss.android.lark.passportc.convention.base.PassportCallbackBase
import com.ss.android.lark.storage.KVStorageConfig
import com.ss.android.lark.storage.kv.storage.KvStorage

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * AI服务控制管理
 */
class MyAIInfoManager(
    featureGatingService: ChatWindowHost,
    storage: KvStorage,
    passport: PassportService
) : PassportCallbackBase(passport) {
    /**
     * Set by prepareOnBoarding and by guide callbacks, and always combined with the visibility
     * value to derive onBoardingFlow.
     */
    private var showOnBoarding = false

    private val myAIInfoFlow = MutableStateFlow<MyAIChatterInfo?>(null)
    private val onBoardingVisibleFlow = MutableStateFlow(false)
    private val kvStorage = storage.create(KVStorageConfig(""), "")

    /**
     * 功能开关Flow
     */
    val visibilityFlow = MutableStateFlow(false)
    /**
     * Completed once the first initialization ends, even when the switch is off or no info was
     * loaded; a CompletableDeferred completes only once, so later logins do not re-arm it.
     */
    val initCompleted = CompletableDeferred<Unit>()

    private val guideService: GuideManager = GuideManager.getInstance()
    /**
     * Main.immediate runs coroutines inline when already on the main thread; SupervisorJob keeps
     * one failing child from cancelling the others.
     */
    private var scope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * Read once at construction; when false, fetchMyAIState returns at once and every flow keeps
     * its default.
     */
    private val isMainSwitchEnabled =
        featureGatingService.isEnable("lark.my_ai.main_switch")
    /**
     * The first read of onBoardingFlow runs prepareOnBoarding, which registers the guide callback
     * and schedules the guide, then seeds the flow with showOnBoarding && current visibility;
     * SYNCHRONIZED makes that happen once across threads.
     */
    private val onBoardingFlowLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        showOnBoarding = prepareOnBoarding()
        MutableStateFlow(showOnBoarding && visibilityFlow.value)
    }

    override fun onUserPrepared() {
        super.onUserPrepared()
        Log.i("", "onPrepared")
        launchInitialize()
    }

    override fun onUserDestroy() {
        Log.i("", "destroy")
        scope.cancel()
        unregisterGuideCallback()
        unregisterChatterListener()
        resetState()
        // A cancelled scope cannot launch new coroutines, so a new one is needed before
        // launchInitialize can run for the next user.
        scope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    }

    private fun registerGuideCallback() {
        GuideDataManager.getInstance().registerCallback(guideCallback)
    }

    private val chatterPushListener = object : ChatterPushListener {
        override fun onPushChatter(chatter: Chatter) {
            // Pushes for any other chatter are ignored, so only the loaded MyAI chatter's avatar
            // and name are refreshed.
            if (!TextUtils.equals(chatter.id, myAIInfoFlow.value?.id)) return
            Log.i("", "onPushChatter: myai chatter update")
            myAIInfoFlow.value =
                MyAIChatterInfo(chatter.id, chatter.avatarKey, chatter.name)
        }
    }

    private fun registerChatterListener() {
        ChatService.getChatterService().addChatterPushListener(chatterPushListener)
    }

    private fun unregisterChatterListener() {
        ChatService.getChatterService().removeChatterPushListener(chatterPushListener)
    }

    private fun unregisterGuideCallback() {
        GuideDataManager.getInstance().unregisterCallback(guideCallback)
    }

    private fun resetState() {
        visibilityFlow.value = false
        showOnBoarding = false
        // The flow is only touched if it already exists; reading it otherwise would run
        // prepareOnBoarding and re-register the guide callback during teardown.
        if (onBoardingFlowLazy.isInitialized()) onBoardingFlow.value = false
        myAIInfoFlow.value = null
    }

    private suspend fun fetchMyAIState() {
        if (!isMainSwitchEnabled) return
        var visibility = kvStorage.getBoolean(KV_KEY_OF_MY_AI_VISIBILITY, false)

        // 本地已开启时先使用本地状态，再异步与服务器同步
        if (!visibility) {
            visibility = syncVisibility()
        } else {
            scope.launch {
                val result = syncVisibility()
                visibilityFlow.emit(result)
                onBoardingFlow.emit(result && showOnBoarding)
            }
        }
        if (!visibility) {
            Log.i("", "fetchImpl: MyAI is not enable, method return")
            return
        }
        Log.i("", "MyAI is enable to user")
        // Local data is tried first; if present, a background fetch refreshes it and emits only a
        // non-null result.
        var myAIInfo = getMyAIInfo(true)
        if (myAIInfo != null) {
            Log.i("", "getMyAI local data, fetch myai asynchronously")
            scope.launch {
                val fetchInfo = getMyAIInfo(false)
                if (fetchInfo != null) myAIInfoFlow.emit(fetchInfo)
            }
        } else {
            Log.i("", "getMyAI null local data, fetch myai from server")
            myAIInfo = getMyAIInfo(false)
        }
        if (myAIInfo == null) {
            Log.e("", "myaiInfo is null, method return")
            return
        }
        // The push listener is registered only once a real id is known, since pushes are matched
        // against myAIInfoFlow's id.
        registerChatterListener()
        myAIInfoFlow.emit(myAIInfo)
        visibilityFlow.emit(visibility)
        // This may be the first read of onBoardingFlow, which then triggers prepareOnBoarding.
        onBoardingFlow.emit(visibility && showOnBoarding)
        Log.i("", "fetchImpl: on MyAI data prepared. {id: ${myAIInfo.id}, avatarKey:${myAIInfo.avatarKey}, name: ${myAIInfo.name} }")
    }

    /**
     * Returns null on an exception, a missing my_ai or a null or empty id; a missing avatar key or
     * name becomes an empty string.
     */
    private suspend fun getMyAIInfo(isFromLocal: Boolean): MyAIChatterInfo? {
        Log.i("", "suspendGetMyAIInfo: form local $isFromLocal")
        val myAIInfoResp = runCatching {
            MyAIService.getInstance().fetchMyAIChatter(isFromLocal)
        }
        if (myAIInfoResp.isFailure) {
            myAIInfoResp.logFailure("", "PullMyAIInfo")
            return null
        }
        if (myAIInfoResp.getOrNull()?.my_ai == null) {
            Log.e("", "Pull MyAI Info failed: myAi is null")
            return null
        }
        val myAIChatter = requireNotNull(myAIInfoResp.getOrNull()?.my_ai)
        val avatarKey = myAIChatter.avatar_key ?: ""
        val name = myAIChatter.name ?: ""
        val id = myAIChatter.id
        if (id.isNullOrEmpty()) {
            Log.e("", "Pull MyAI Info failed: MyAI Chatter has no enough data.")
            return null
        }
        return MyAIChatterInfo(
            id = id,
            avatarKey = avatarKey,
            name = name
        )
    }

    /**
     * Runs on the scope current at call time, so a call after onUserDestroy uses the fresh scope.
     */
    fun launchInitialize() = scope.launch {
        val startTime = SystemClock.uptimeMillis()
        fetchMyAIState()
        initCompleted.complete(Unit)
    }

    /**
     * 准备MyAI入口引导，当返回true时，代表应该显示onBoarding
     */
    private fun prepareOnBoarding(): Boolean {
        // When true the guide is shown now; otherwise showing waits for the main looper's next
        // idle moment.
        val result = guideService.shouldShow(ON_BOARDING_GUIDE_KEY_FROM_SERVER)
        Log.i("", "prepareMyAIOnBoarding, need show MyAI OnBoarding is $result.")
        registerGuideCallback()

        if (result) {
            MyAIOnBoardingGuide.show()
        } else {
            // 主线程空闲时再展示 MyAI 引导
            scope.launch {
                // Returning false from the idle handler removes it after a single run.
                Looper.myQueue().addIdleHandler {
                    MyAIOnBoardingGuide.show()
                    false
                }
            }
        }
        return result
    }

    /**
     * 与服务器同步MyAI是否开启状态
     */
    private suspend fun syncVisibility() =
        MyAIService.getInstance().fetchVisibility()
            .also {
                // True is persisted; false removes the key so the false default of getBoolean
                // applies on the next read.
                if (it) {
                    kvStorage.putBoolean(KV_KEY_OF_MY_AI_VISIBILITY, true)
                } else {
                    kvStorage.remove(KV_KEY_OF_MY_AI_VISIBILITY)
                }
            }

    private val guideCallback = object : IGetDataCallback<List<Pair<GuideGroup, List<GuideInfo>>>> {
        override fun onSuccess(list: List<Pair<GuideGroup, List<GuideInfo>>>?) {
            handleGuideList(list)
        }

        override fun onError(err: ErrorResult) {
            // 错误时不处理
        }
    }

    /**
     * Flattens every group's guides and looks for the onboarding key; a missing guide counts as
     * already shown.
     */
    private fun handleGuideList(list: List<Pair<GuideGroup, List<GuideInfo>>>?) {
        list ?: return

        val guideList = ArrayList<GuideInfo>()
        list.forEach {
            guideList.addAll(it.second)
        }
        val guideInfo = guideList.firstOrNull {
            it.key == ON_BOARDING_GUIDE_KEY_FROM_SERVER
        }
        if (guideInfo != null) {
            Log.i("", "onPushGuideKey: show MyAI OnBoarding is ${!guideInfo.hasShown()}")
        } else {
            Log.i("", "onPushGuideKey: could not find MyAI OnBoarding guideInfo, hide onBoarding")
        }
        val hasShown = guideInfo == null || guideInfo.hasShown()
        // Flags the shown transition: for example, onBoardingFlow true and the guide now reporting
        // hasShown gives onBoardingVisibleFlow = true.
        if (onBoardingFlow.value && hasShown) {
            onBoardingVisibleFlow.value = true
        }
        // Example: guide present and not shown with visibility true gives showOnBoarding = true
        // and onBoardingFlow = true; with visibility false the flow stays false.
        showOnBoarding = !hasShown
        onBoardingFlow.value = showOnBoarding && visibilityFlow.value
    }

    /**
     * 入口展示控制
     *
     * true: 可以展示
     * false: 不可以展示
     */
    val onBoardingFlow: MutableStateFlow<Boolean> get() = onBoardingFlowLazy.value

    /**
     * A read-only view over the lazily created flow, so reading it also triggers prepareOnBoarding
     * the first time.
     */
    val onBoardingStateFlow: StateFlow<Boolean> get() = onBoardingFlow.asStateFlow()

    /**
     * 功能差别控制
     *
     * true 保留功能
     * false 关闭功能
     */
    val visibilityStateFlow: StateFlow<Boolean> = visibilityFlow.asStateFlow()

    /**
     * MyAI 身份信息
     */
    val myAIStateFlow = myAIInfoFlow

    /**
     * 引导由展示变为已展示时置为 true
     */
    val onBoardingVisibleStateFlow = onBoardingVisibleFlow

    /**
     * The first key caches server visibility in storage; the second identifies the onboarding
     * guide both in shouldShow and in guide callbacks.
     */
    private companion object {
        const val KV_KEY_OF_MY_AI_VISIBILITY = "lark::myai::key::visibility"
        const val ON_BOARDING_GUIDE_KEY_FROM_SERVER = "global_my_ai_init_guide"
    }
}
