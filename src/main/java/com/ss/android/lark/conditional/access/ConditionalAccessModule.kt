/*
 * Serves as the application-wide entry to conditional-access features and delegates the actual
 * work. init starts TrafficModule, RegulateDispatcher and NoPermissionModuleManager unless access
 * visits are disabled, and it starts AuthManager unless conditional auth is disabled; the two
 * settings are checked independently. Policy handling, validation, logging and events go to
 * AuthManager.getInstance(), and listener and reset calls go to NoPermissionModuleManager. None of
 * these forwarding methods checks the settings flags again. Every member except canBeCovered first
 * asks PatchProxy.proxy and returns its result when isSupported is true.
 */
package com.ss.android.lark.conditional.access

import android.content.Context
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.applink.AppLinkHandler
import com.ss.android.lark.conditional.access.applink.ConditionalAccessAppLinks
import com.ss.android.lark.conditional.access.auth.core.AuthManager
import com.ss.android.lark.conditional.access.dependency.ConditionalAccessDependency
import com.ss.android.lark.conditional.access.nopermission.manager.NoPermissionModuleManager
import com.ss.android.lark.conditional.access.traffic.RegulateDispatcher
import com.ss.android.lark.conditional.access.traffic.TrafficModule
import com.ss.android.lark.security.compliance.api.listener.NoPermissionViewListener
import com.ss.android.lark.security.compliance.api.model.filepolicy.AuthEntity
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyEvent
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.SecurityAction
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateCallback
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateConfig
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateLogInfo
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResult
import com.ss.android.lark.security.compliance.infra.log.ScsLogger
import com.ss.android.lark.security.compliance.infra.settings.ComplianceSettings
import com.ss.android.lark.security.compliance.infra.settings.LscSettingConfig
import com.ss.android.lark.utils.LarkContext
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.components.ApplicationComponent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConditionalAccessModule @Inject constructor() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            // Both indexes are recorded once, when the companion is initialized.
            Covode.recordClassIndex(83636)
            Covode.recordClassIndex(83637)
        }

        /**
         * Code that is not injected gets the Hilt-held singleton through AccessEntryPoint on the
         * application from LarkContext, so it shares the instance that injected callers receive.
         */
        fun getInstance(): ConditionalAccessModule {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 170822)
            return if (result.isSupported) {
                result.result as ConditionalAccessModule
            } else EntryPointAccessors.fromApplication(LarkContext.getApplication(), AccessEntryPoint::class.java).conditionalAccess
        }
    }

    /**
     * This field is filled by Hilt member injection; because it is lateinit, reading it before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dependency: ConditionalAccessDependency
    /**
     * The two settings gates are independent. For example, if access visits are disabled but
     * conditional auth is not, only AuthManager.init runs, and the final done log is written in
     * every case.
     */
    fun init(context: Context) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 170825).isSupported) {
            return
        }
        // The property getter re-reads ComplianceSettings here, so init follows the settings
        // current at the time it is called.
        if (isConditionAccessDisabled) {
            ScsLogger.info("ConditionalAccessModule", "ConditionAccess init intercept")
        } else {
            // The three modules start in this fixed order: traffic, then regulation, then
            // no-permission.
            TrafficModule.init()
            //流量治理模块初始化
            RegulateDispatcher.init()
            //无权限模块初始化
            NoPermissionModuleManager.init()
        }
        // This flag is separate from isConditionAccessDisabled, and context is needed only on this
        // path.
        if (!ComplianceSettings.getConfig().isConditionalAuthDisabled()) {
            AuthManager.init(context)
        }
        ScsLogger.info("ConditionalAccessModule", "ConditionalAccessModule init, done")
    }

    fun resetNoPermissionModule() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 170824).isSupported) {
            return
        }
        // This is a direct delegation; it does not check whether the module was set up by init.
        NoPermissionModuleManager.reset()
    }

    fun hasNoPermissionModule(): Boolean {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 170826)
        return if (result.isSupported) {
            result.result as Boolean
        } else NoPermissionModuleManager.getNoPermissionModule() != null
    }

    /**
     * 是否关闭访问控制功能
     */
    val isConditionAccessDisabled: Boolean
        get() {
            // The getter is evaluated on every read and caches nothing, so each call queries the
            // settings again.
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 170827)
            if (result.isSupported) {
                return result.result as Boolean
            }
            val config: LscSettingConfig = ComplianceSettings.getConfig()
            var disabled = false
            // The result mirrors isAccessVisitDisabled exactly, and the log line is written only
            // when that flag is true.
            if (config.isAccessVisitDisabled()) {
                disabled = true
                ScsLogger.info(
                    "ConditionalAccessModule",
                    "isConditionAccessDisabled, setting config accessVisitDisabled:" + config.isAccessVisitDisabled()
                )
            }
            return disabled
        }

    /**
     * 处理安全策略
     *
     * @param securityAction 安全命令参数
     */
    fun handleSecurityAction(securityAction: SecurityAction) {
        if (PatchProxy.proxy(arrayOf<Any?>(securityAction), this, changeQuickRedirect, false, 170823).isSupported) {
            return
        }
        // AuthManager.getInstance() is called even when init skipped AuthManager.init because
        // conditional auth was disabled.
        AuthManager.getInstance().handleSecurityAction(securityAction)
    }

    /**
     * 注册无权限视图监听
     *
     * @param listener 监听器
     */
    fun registerNoPermissionListener(listener: NoPermissionViewListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 170835).isSupported) {
            return
        }
        // A null listener is passed through unchanged.
        NoPermissionModuleManager.registerListener(listener)
    }

    /**
     * 取消注册无权限视图监听
     *
     * @param listener 监听器
     */
    fun unregisterNoPermissionListener(listener: NoPermissionViewListener?) {
        if (PatchProxy.proxy(arrayOf<Any?>(listener), this, changeQuickRedirect, false, 170830).isSupported) {
            return
        }
        // To be found, the listener must be the one passed to registerNoPermissionListener; null
        // is passed through as-is.
        NoPermissionModuleManager.unregisterListener(listener)
    }

    /**
     * 更新安全策略
     *
     * @param policyModel 安全策略
     */
    fun updatePolicy(policyModel: PolicyModel) {
        if (PatchProxy.proxy(arrayOf<Any?>(policyModel), this, changeQuickRedirect, false, 170828).isSupported) {
            return
        }
        // The update goes straight to AuthManager, and its result is not checked here.
        AuthManager.getInstance().updatePolicy(policyModel)
    }

    /**
     * 检验policy
     *
     * @param policyModel policy
     */
    fun checkPolicy(policyModel: PolicyModel): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(policyModel), this, changeQuickRedirect, false, 170831)
        return if (result.isSupported) {
            result.result as Boolean
        } else AuthManager.getInstance().checkPolicy(policyModel)
    }

    /**
     * 记录流程的执行日志
     *
     * @param resultLogs 流程执行日志
     */
    fun recordValidateLogs(resultLogs: List<ValidateLogInfo>) {
        if (PatchProxy.proxy(arrayOf<Any?>(resultLogs), this, changeQuickRedirect, false, 170832).isSupported) {
            return
        }
        // The list is handed over unchanged, including when it is empty.
        AuthManager.getInstance().recordValidateLogs(resultLogs)
    }

    /**
     * 处理策略事件
     * @param event 事件
     */
    fun onEvent(event: PolicyEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 170836).isSupported) {
            return
        }
        // The event is forwarded without any filtering.
        AuthManager.getInstance().onEvent(event)
    }

    /**
     * 安全策略校验
     * @param policyModels 安全策略
     * @param callback 校验结果的回调
     */
    fun validatePolicies(
        policyModels: Array<PolicyModel>,
        entity: AuthEntity?,
        config: ValidateConfig?,
        callback: ValidateCallback
    ) {
        // The proxy argument array lists the parameters in declaration order.
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    policyModels,
                    entity,
                    config,
                    callback
                ), this, changeQuickRedirect, false, 170840
            ).isSupported
        ) {
            return
        }
        // The spread operator expands the array into AuthManager's vararg, so entity, config and
        // callback must be passed by name after it.
        AuthManager.getInstance().validatePolicies(*policyModels, entity = entity, config = config, callback = callback)
    }

    /**
     * 安全策略校验
     * @param policyModel 安全策略
     * @return 校验结果
     */
    fun validatePolicy(
        policyModel: PolicyModel,
        entity: AuthEntity?,
        config: ValidateConfig?
    ): ValidateResult {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(
                policyModel,
                entity,
                config
            ), this, changeQuickRedirect, false, 170834
        )
        // A supported proxy result is cast to ValidateResult; otherwise AuthManager validates
        // synchronously and returns its result.
        return if (result.isSupported) {
            result.result as ValidateResult
        } else AuthManager.getInstance().validatePolicy(policyModel, entity, config)
    }

    /**
     * 获取动态权限缓存时长
     */
    val authCacheTime: Long
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 170839)
            if (result.isSupported) {
                return result.result as Long
            }
            // The value is returned as AuthManager reports it; no unit conversion or caching
            // happens here.
            return AuthManager.getInstance().getAuthCacheTime()
        }

    /**
     * Unlike every other member, this getter skips PatchProxy and always returns the same literal.
     */
    val canBeCovered: String
        get() = "can_be_covered"

    /**
     * 获取AppLinkHandler
     */
    val appLinkHandlers: Map<String, AppLinkHandler>
        get() {
            val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 170829)
            return if (result.isSupported) {
                // The proxy result is cast to Map without any check of its key or value types.
                result.result as Map<String, AppLinkHandler>
            } else ConditionalAccessAppLinks.getHandlers()
        }

    /**
     * Hilt generates the implementation of this interface in the application component, and
     * getInstance uses it to read conditionalAccess.
     */
    @EntryPoint
    @InstallIn(ApplicationComponent::class)
    interface AccessEntryPoint {
        val conditionalAccess: ConditionalAccessModule

        companion object {
            init {
                // This runs once, when the interface's companion is initialized.
                Covode.recordClassIndex(83638)
            }
        }
    }
}
