/*
 * Coordinates file-policy authorization for the signed-in user. It tracks user and tenant ids and
 * listens for account, network, foreground, feature-flag and policy-push events. Each event
 * becomes a cache refresh, a full revalidation through the task scheduler, or both. initialize
 * must run first, because it sets the context and creates the policy observer that startFileAuth
 * and stopFileAuth use. refreshUserState is the central reset: it wipes all shared state, and only
 * when a user id is present does it rebind the services and start observing. Validation results
 * return through onValidateResult, which filters, caches and schedules retries, then fires any
 * registered UI callback.
 */
package com.ss.android.lark.conditional.access.auth

import android.content.Context
import com.bytedance.lark.policy.PolicyEngine
import com.bytedance.lark.policy.event.Event
import com.bytedance.lark.policy.event.EventListener
import com.bytedance.lark.policy.model.PolicyResult
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.lark.appcontext.applifecycle.AppLifecycleListener
import com.ss.android.lark.appcontext.applifecycle.AppLifecycleListener.AppLifecycleState
import com.ss.android.lark.conditional.access.auth.dispatch.ValidateDispatcher
import com.ss.android.lark.conditional.access.auth.event.PolicyEventStore
import com.ss.android.lark.conditional.access.auth.service.AuthCacheManager
import com.ss.android.lark.conditional.access.auth.service.CheckAuthService
import com.ss.android.lark.conditional.access.auth.service.ConfigCallback
import com.ss.android.lark.conditional.access.auth.service.FilePolicyCacheService
import com.ss.android.lark.conditional.access.auth.service.FilePolicyValidateService
import com.ss.android.lark.conditional.access.auth.service.FullPolicyValidateService
import com.ss.android.lark.conditional.access.auth.service.IPClearInfo
import com.ss.android.lark.conditional.access.auth.service.IPControlService
import com.ss.android.lark.conditional.access.auth.service.PolicyRetryService
import com.ss.android.lark.conditional.access.auth.service.SenderAccessService
import com.ss.android.lark.conditional.access.auth.service.ValidateLogReporter
import com.ss.android.lark.conditional.access.auth.v2.scene.DocSceneEvent
import com.ss.android.lark.conditional.access.auth.v2.scene.DocSceneRequest
import com.ss.android.lark.conditional.access.network.easynetwork.EasyNetworkListener
import com.ss.android.lark.conditional.access.network.easynetwork.EasyNetworkState
import com.ss.android.lark.conditional.access.network.easynetwork.EasyNetworkType
import com.ss.android.lark.conditional.access.network.easynetwork.NetworkTypeDetector
import com.ss.android.lark.conditional.access.utils.AuthLogger
import com.ss.android.lark.conditional.access.utils.AuthSwitch
import com.ss.android.lark.conditional.access.utils.FileAuthMonitor
import com.ss.android.lark.featuregating.service.impl.FeatureGatingManager
import com.ss.android.lark.keyupdate.listener.KeyUpdateListener
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutListener
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutResult
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passport_api.LoginStatusListener
import com.ss.android.lark.security.compliance.api.model.filepolicy.CallbackRegisterEvent
import com.ss.android.lark.security.compliance.api.model.filepolicy.CallbackRemoveEvent
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyCallback
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyEvent
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModelUtils
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateCallback
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateConfig
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateLogInfo
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResult
import com.ss.android.lark.security.compliance.infra.clean.ManualCleanDispatcher
import com.ss.android.lark.security.compliance.infra.clean.ManualCleanListener
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.utils.ApiUtils
import java.lang.ref.WeakReference

/**
 * Several of the services built below receive this instance while it is still being initialized,
 * so they are created before any method here runs.
 */
internal class FileAuthManager : FileAuthPolicyService, IpControlManager {
    /**
     * Set to true in initialize; until then network callbacks are ignored.
     */
    private var started = false
    /**
     * True only between startFileAuth and stopFileAuth; it keeps listeners from being registered
     * twice and decides whether clearState must tear them down.
     */
    private var observing = false
    /**
     * Both lateinit fields are set in initialize; stopFileAuth or onForegroundChanged before that
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var context: Context
    private lateinit var policyUpdateObserver: PolicyUpdateObserver
    /**
     * An empty id means no signed-in user, and refreshUserState then stops after clearing state.
     */
    private var userId: String = ""
    private var tenantId: String = ""
    /**
     * Keeps registerNetworkListener from adding the listener and restarting detection a second
     * time.
     */
    private var networkListening = false
    /**
     * Holds a no-connection placeholder until onNetworkStateChanged or onForegroundChanged stores
     * a detected state.
     */
    private var networkState: EasyNetworkState =
        EasyNetworkState(EasyNetworkType.NO_INTERNET_CONNECTION, "1")
    /**
     * One instance is shared by the lazily built FilePolicyCacheService and by CheckAuthService.
     */
    private val policyCache = SenderAccessService()
    private val retryTaskManager = PolicyRetryService(this)
    /**
     * Passed to the IP store and scheduler; once they finish, the store's current IP config map is
     * copied into the cache manager. It reads fields declared further down, which is fine because
     * it only runs later.
     */
    private val updateCallback = object : ConfigCallback {
        override fun onComplete() {
            cacheManager.updateIpConfig(authPolicyStore.ipConfigMap)
        }
    }

    private val networkListener = object : EasyNetworkListener {
        override fun onNetworkChanged(networkState: EasyNetworkState) {
            // Network changes that arrive before initialize has run are dropped.
            if (started) {
                onNetworkStateChanged(networkState)
            }
        }
    }

    private val appLifecycleListener = object : AppLifecycleListener {
        override fun onAppLifecycleChanged(oldState: AppLifecycleState, newState: AppLifecycleState) {
            // Only a background-to-foreground transition passes, so onForegroundChanged is always
            // called with true here.
            if (oldState.isForeground().not() && newState.isForeground()) {
                // 前后台切换
                onForegroundChanged(newState.isForeground())
            }
        }
    }
    private var authTaskScheduler: FullPolicyValidateService = FullPolicyValidateService(this)
    private val authPolicyStore: IPControlService = IPControlService()
    private val cacheManager: AuthCacheManager = AuthCacheManager(this)
    /**
     * Built on the first read of policyManager, not when the class is constructed.
     */
    private val lazyPolicyManager: Lazy<ShareService> = lazy {
        FilePolicyCacheService(
            this,
            policyCache
        )
    }
    private val policyValidator: FilePolicyValidateService = FilePolicyValidateService(this)
    private val validatorService = CheckAuthService(this, policyCache)
    private val resultLogReporter = ValidateLogReporter()

    /**
     * Keyed by business type. Weak references let a callback's owner be collected; a cleared
     * reference simply does nothing in onValidateResult.
     */
    val weakCallbacks: MutableMap<String, WeakReference<PolicyCallback>> = mutableMapOf()

    inner class PolicyUpdateObserver : EventListener {
        override fun onPolicyEvent(event: Event) {
            // Only strategy-change events start a PushNotification revalidation; all other events
            // are ignored.
            if (event == Event.EVENT_STRATEGY_CHANGE) {
                AuthLogger.warn(
                    "SecurityPolicy_FileStrategyAuthManager",
                    "Policy remind, event: $event",
                    true
                )
                // 收到权限点更新通知, 重新调用权限点
                triggerUpdate(FileAuthMonitor.UpdateTrigger.PushNotification)
            }
        }

    }

    private val featureGatingListener = object : KeyUpdateListener {
        override fun onKeyUpdate(updated: Boolean) {
            // Reacts only to real updates and only while not yet observing, so repeated flag
            // updates do not register the observers again.
            if (!updated) return
            if (observing) return
            // 开启了开关, 注册监听, 更新一次缓存
            triggerUpdate(FileAuthMonitor.UpdateTrigger.UIdChange)
            startFileAuth()
        }
    }

    private fun registerPolicyObserver(observer: PolicyUpdateObserver) {
        PolicyEngine.addObserver(observer)
    }

    private fun unregisterPolicyObserver(observer: PolicyUpdateObserver) {
        PolicyEngine.removeObserver(observer)
    }

    /**
     * Undoes startFileAuth; it needs policyUpdateObserver to be initialized.
     */
    private fun stopFileAuth() {
        unregisterNetworkListener()
        unregisterAppLifecycle()
        unregisterPolicyObserver(policyUpdateObserver)
        observing = false
    }

    private fun registerNetworkListener() {
        if (!networkListening) {
            networkListening = true
            NetworkTypeDetector.addListener(networkListener)
            NetworkTypeDetector.startDetect(context)
        }
    }

    private fun unregisterNetworkListener() {
        networkListening = false
        NetworkTypeDetector.removeListener(networkListener)
    }

    private fun registerAppLifecycle() {
        AppLifecycle.getInstance().addListener(appLifecycleListener)
    }

    private fun unregisterAppLifecycle() {
        AppLifecycle.getInstance().removeListener(appLifecycleListener)
    }

    private fun registerLogoutListener2() {
        ApiUtils.getApi(IPassportApi::class.java).registerLogoutListener(object : LogoutListener {
            override fun onLogoutEnd(logoutResult: LogoutResult) {
                AuthLogger.info(
                    "SecurityPolicy_FileStrategyAuthManager",
                    "call Logout"
                )
                // Reloading the ids after logout clears all state; if the id is now empty, nothing
                // is rebound.
                refreshUserState()
            }
        })
    }

    private fun registerUserSwitchListener2() {
        ApiUtils.getApi(IPassportApi::class.java)
            .registerUserSwitchListener(object : UserSwitchListener {
                override fun onUserSwitchSuccess(switchUserResult: SwitchUserResult) {
                    AuthLogger.info(
                        "SecurityPolicy_FileStrategyAuthManager",
                        "Account changed"
                    )
                    // The order matters: the services are rebound to the new user before a full
                    // UIdChange validation runs for that user.
                    refreshUserState()
                    triggerUpdate(FileAuthMonitor.UpdateTrigger.UIdChange)
                }
            })
    }

    private fun registerLoginListener() {
        ApiUtils.getApi(IPassportApi::class.java).addLoginListener(object : LoginStatusListener {
            override fun onLoginStatusChanged(status: Int) {
                // Any nonzero status counts as a login and causes a reset and a revalidation.
                if (status != 0) {
                    AuthLogger.info(
                        "SecurityPolicy_FileStrategyAuthManager",
                        "call Login"
                    )
                    refreshUserState()
                    triggerUpdate(FileAuthMonitor.UpdateTrigger.UIdChange)
                }
            }

        })
    }

    private fun loadUserIds() {
        userId = ApiUtils.getApi(IPassportApi::class.java).getUserId()
        tenantId = ApiUtils.getApi(IPassportApi::class.java).getTenantId()
    }

    /**
     * The sender tenant map loads first, then each service receives the current ids. The IP store
     * gets updateCallback so that the cache manager picks up its IP config once it is ready.
     */
    private fun reloadPolicies() {
        policyCache.loadSenderTenantMap()
        policyManager.onUserChanged(userId, tenantId)
        policyValidator.updateUser(userId, tenantId)
        authPolicyStore.initialize(userId, updateCallback)
        authTaskScheduler.updateUser(userId, tenantId)
    }

    /**
     * Clears the dispatcher, weak callbacks, stored events, scheduler, cache and retries. If
     * observing, it also drops the flag listener and stops observing, which lets refreshUserState
     * register everything again from scratch.
     */
    private fun clearState() {
        ValidateDispatcher.clear()
        // 清空回调
        weakCallbacks.clear()
        PolicyEventStore.clear()
        authTaskScheduler.reset()
        cacheManager.clear()
        retryTaskManager.clearRetry()
        // 停止监听
        if (observing) {
            FeatureGatingManager.getInstance()
                .removeFeatureGatingUpdateListener(featureGatingListener, "_normal_fg")
            stopFileAuth()
        }
    }

    override fun validatePolicy(policyModel: PolicyModel): AuthResult {
        // A direct validation through the validator, with no cache lookup.
        return policyValidator.validate(policyModel)
    }

    override fun validatePolicyCached(policyModel: PolicyModel, checkecCache: Boolean): AuthResult {
        // Answers from the policy manager; the flag decides whether its cache is consulted.
        return policyManager.queryResult(policyModel, checkecCache)
    }

    val policyManager: ShareService
        get() = lazyPolicyManager.value

    fun validateModel(model: PolicyModel, config: ValidateConfig?): ValidateResult {
        return validatorService.checkAuthority(model, config)
    }

    fun initialize(context: Context) {
        // started is set before refreshUserState so that network events from listeners registered
        // during the refresh are handled.
        started = true
        this.context = context
        policyUpdateObserver = PolicyUpdateObserver()
        // 获取用户信息
        refreshUserState()
        // The cold-boot validation runs only when a user is already signed in; refreshUserState
        // above may already have started observing.
        if (userId.isNotEmpty()) {
            // 触发冷启动识别
            triggerUpdate(FileAuthMonitor.UpdateTrigger.ColdBoot)
        }
        // 注册账号状态监听
        registerUserSwitchListener2()
        registerLoginListener()
        registerLogoutListener2()
        // 手动清理
        ManualCleanDispatcher.register(object : ManualCleanListener {
            override fun onManualClean() {
                ScsLogger.info(
                    "SecurityPolicy_FileStrategyAuthManager",
                    "onManualClean()"
                )
                policyManager.initCache()
            }

            override fun priority(): Double {
                return 0.0
            }

        })


    }

    fun onNetworkStateChanged(networkState: EasyNetworkState) {
        // The new state is stored before refreshCache, then the scheduler re-runs IP
        // identification and reports through updateCallback.
        this.networkState = networkState
        AuthLogger.info("SecurityPolicy_FileStrategyAuthManager", "[onNetTypeChanged] currNetworkState = $networkState")
        refreshCache()
        // 触发一次ip识别
        authTaskScheduler.onNetworkChange(authPolicyStore, updateCallback)
    }

    fun triggerUpdate(trigger: FileAuthMonitor.UpdateTrigger) {
        // Does nothing while the auth switch is off; otherwise the scheduler runs a full
        // validation tagged with the trigger.
        if (!AuthSwitch.isEnabled()) return
        authTaskScheduler.validateFull(trigger, authPolicyStore, updateCallback)
    }

    fun handleEvent2(event: PolicyEvent) {
        if (event is DocSceneEvent) {
            // 处理文档场景
            val docInfo: DocSceneRequest = event.getRequest()
            // Models that PolicyModelUtils.convert maps to null are dropped. Conversion happens
            // even when events are disabled, but validation runs only when they are enabled, with
            // the request extra passed on as the risk value.
            val modelList: List<PolicyModel> = docInfo.getPolicyModels()
            val validModels = modelList.mapNotNull { PolicyModelUtils.convert(it) }
            if (AuthSwitch.isEventEnabled()) {
                validateModels(validModels, FileAuthMonitor.UpdateTrigger.DocScene, event.getRequest().getExtra())
            }
        } else if (event is CallbackRegisterEvent) {
            if (AuthSwitch.isEventEnabled()) {
                // A second registration under the same key replaces the earlier weak reference.
                weakCallbacks[event.getKey()] = WeakReference(event.getCallback())
                PolicyEventStore.onEvent(event)
            }
        } else if (event is CallbackRemoveEvent) {
            if (AuthSwitch.isEventEnabled()) {
                weakCallbacks.remove(event.getKey())
                PolicyEventStore.onEvent(event)
            }
        } else {
            ScsLogger.info(
                "SecurityPolicy_FileStrategyAuthManager",
                "handleEvent(), but event do not handle."
            )
        }

    }

    override fun cancelTask(taskId: String) {
        policyManager.removeTask(taskId)
    }

    override fun recordResultLogs(resultLogs: List<ValidateLogInfo>) {
        resultLogReporter.reportPrimaryLogs(resultLogs)
    }

    override fun checkRetryTask(
        policyModelList: MutableList<PolicyModel>,
        trigger: FileAuthMonitor.UpdateTrigger
    ) {
        // Retries stop only for non-operation triggers with a non-empty list whose first model
        // carries a retry point key; later models are not checked.
        if (!FileAuthMonitor.OPERATION_TRIGGERS.contains(trigger)
            && policyModelList.isNotEmpty()
            && PolicyRegistry.getRetryPointKeys().contains(policyModelList[0].pointKey)
        ) {
            AuthLogger.info("SecurityPolicy_FileStrategyAuthManager", "Remove retry task",true)
            retryTaskManager.stopRetry()
        }
    }

    override fun validateModels(
        policyModelList: List<PolicyModel>,
        validateRequestFrom: FileAuthMonitor.UpdateTrigger,
        risk: Any?,
        success: Function1<Map<String, PolicyResult>, Unit>?,
    ) {
        // The trigger and risk are wrapped in an UpdateInfo; success may be null.
        policyValidator.batchValidate(policyModelList,
            FileAuthMonitor.UpdateInfo(validateRequestFrom, risk),
            success)
    }

    fun validateAsync(models: MutableList<PolicyModel>, config: ValidateConfig?, callback: ValidateCallback) {
        validatorService.asyncCheckAuthorityWithMergedResult(models, config, callback)
    }

    /**
     * Example: models A(t1), B(t2, with an ignored point key) and C(t3), with results for t1 and
     * t2. modelList becomes [A, C] and resMap becomes {t1}. C stays in modelList with no result,
     * while B's result is dropped.
     */
    override fun onValidateResult(
        policyModelList: List<PolicyModel>,
        resultMap: Map<String, PolicyResult>,
        updateInfo: FileAuthMonitor.UpdateInfo
    ) {
        val modelList = policyModelList
            .filter {
                !PolicyRegistry.getIgnoredPointKeys().contains(it.pointKey)
            }
        val resMap = modelList
            .mapNotNull { model ->
                resultMap[model.taskId]?.let {
                    model.taskId to it
                }
            }
            .toMap()
        // 更新重试任务队列
        retryTaskManager.updateRetryTable(modelList, resMap, updateInfo.getTrigger())
        // 更新权限点缓存列表
        cacheManager.update(resMap)
        policyManager.processModels(modelList, resMap)
        // A String extra is treated as the business-type key. Its callback runs on the UI
        // executor, and nothing runs if the key is missing or the reference has been cleared.
        if (updateInfo.getExtra() is String) {
            val bizType = updateInfo.getExtra() as String
            CoreThreadPool.getDefault().getUIExecutor().execute {
                val callback = weakCallbacks[bizType]
                callback?.get()?.getAction()?.invoke()
            }
        }
    }

    fun onForegroundChanged(foreground: Boolean) {
        // A null detection result leaves the stored state and cache untouched.
        val newNetworkState = NetworkTypeDetector.getNetworkState(context)
        if (foreground) {
            if (newNetworkState != null && !networkState.sameAs(newNetworkState)) {
                AuthLogger.info("SecurityPolicy_FileStrategyAuthManager", "Back to front, and network state changed",true)
                // A new EasyNetworkState is built from the detected type and id rather than
                // storing the detected object itself.
                networkState = EasyNetworkState(newNetworkState.easyNetworkType, newNetworkState.networkId)
                refreshCache()
            }
            // Runs on every return to the foreground, whether or not the network changed;
            // triggerUpdate still checks the switch.
            triggerUpdate(FileAuthMonitor.UpdateTrigger.BackToFront)
        }
    }

    fun startFileAuth() {
        registerAppLifecycle()
        registerNetworkListener()
        registerPolicyObserver(policyUpdateObserver)
        // Set only after all three registrations, so that clearState can undo them.
        observing = true
    }

    override fun reportResultLogs(resultLogs: List<ValidateLogInfo>) {
        resultLogReporter.reportSecondaryLogs(resultLogs)
    }

    /**
     * The ids load first so that clearing and session reset happen for every change, including
     * logout. With no user it returns with everything cleared and nothing observed. Otherwise it
     * records the refresh time, rebinds the services, listens for flag changes, starts observing
     * if the switch is on, and refreshes the cache.
     */
    fun refreshUserState() {
        loadUserIds()
        clearState()
        AuthSessionState.reset()
        if (userId.isEmpty()) return
        // 刷新间隔时间戳
        RefreshTimeRecorder.setInitialTime(System.currentTimeMillis())
        AuthLogger.info("SecurityPolicy_FileStrategyAuthManager", "User info changed")
        // 重新设置policyManager跟validator等的userId和tenantId
        reloadPolicies()

        // The flag listener is added whenever observing is false, which includes a user with the
        // switch off, so turning the flag on later starts observing.
        if (!observing) {
            FeatureGatingManager.getInstance().addFeatureGatingUpdateListener(
                "lark.security.file_protection_client",
                featureGatingListener,
                "_normal_fg"
            )
        }
        // 开了开关
        if (AuthSwitch.isEnabled() && !observing) {
            startFileAuth()
        }
        refreshCache()
    }

    fun refreshCache() {
        cacheManager.refresh()
    }

    override fun clearCache() {
        // Delegates to the policy manager's saveToLocal.
        policyManager.saveToLocal()
    }

    override fun getPolicyMap(): HashMap<String?, IPClearInfo?>? {
        // Returns whatever IP clear map the cache manager holds, which may be null.
        return cacheManager.getIpClearMap();
    }
}
