/*
 * Wraps one FileAuthManager behind a single instance. init configures PolicyEngine with
 * PolicyEngineHost's config, ties the engine's user and tenant to the passport, then initializes
 * the file auth manager; it does nothing when called again for the same application context. The
 * instance methods pass businesses' checks, events and logs on to the file auth manager. Before a
 * check is made, a given AuthEntity replaces the model's entity.
 */
package com.ss.android.lark.conditional.access.auth.core

import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutListener
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passport_api.LoginStatusListener
import com.ss.android.lark.utils.ApiUtils
import android.content.Context
import com.bytedance.lark.policy.PolicyEngine
import com.ss.android.lark.conditional.access.auth.FileAuthManager
import com.ss.android.lark.conditional.access.auth.PolicyRegistry
import com.ss.android.lark.conditional.access.auth.RefreshTimeRecorder
import com.ss.android.lark.conditional.access.nopermission.manager.NoPermissionModuleManager
import com.ss.android.lark.conditional.access.utils.FileAuthMonitor
import com.ss.android.lark.security.compliance.api.model.filepolicy.AuthEntity
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyEvent
import com.ss.android.lark.security.compliance.api.model.filepolicy.PolicyModel
import com.ss.android.lark.security.compliance.api.model.filepolicy.SecurityAction
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateCallback
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateConfig
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateLogInfo
import com.ss.android.lark.security.compliance.api.model.filepolicy.ValidateResult

/**
 * The conditional access's file policies: starts the policy engine and the file policy manager,
 * and answers the businesses' checks through it.
 */
class AuthManager private constructor() {
    private val fileAuthManager = FileAuthManager()

    fun handleSecurityAction(securityAction: SecurityAction) = NoPermissionModuleManager.onSecurityAction(securityAction)

    /** Adds a check that is made at start and kept for the user. */
    fun updatePolicy(policyModel: PolicyModel) {
        // Keyed by task id, so a model with the same id replaces the earlier one; it is also
        // validated once right away as a BusinessCheck.
        PolicyRegistry.cachedModels[policyModel.taskId] = policyModel
        fileAuthManager.validateModels(listOf(policyModel), FileAuthMonitor.UpdateTrigger.BusinessCheck, null, null)
    }

    /**
     * A synchronous check with no config; only the allow flag of the answer is returned.
     */
    fun checkPolicy(policyModel: PolicyModel): Boolean = fileAuthManager.validateModel(policyModel, null).isAllow

    fun recordValidateLogs(resultLogs: List<ValidateLogInfo>) = fileAuthManager.recordResultLogs(resultLogs)

    fun onEvent(event: PolicyEvent) = fileAuthManager.handleEvent2(event)

    /**
     * Each model is rebuilt with the entity when one is given, then the whole list is checked
     * asynchronously and answered through the callback.
     */
    fun validatePolicies(vararg policyModels: PolicyModel, entity: AuthEntity?, config: ValidateConfig?, callback: ValidateCallback) =
        fileAuthManager.validateAsync(policyModels.map { withEntity(it, entity) }.toMutableList(), config, callback)

    fun validatePolicy(policyModel: PolicyModel, entity: AuthEntity?, config: ValidateConfig?): ValidateResult =
        fileAuthManager.validateModel(withEntity(policyModel, entity), config)

    /** When the user's policies were last loaded. */
    fun getAuthCacheTime(): Long = RefreshTimeRecorder.initialTime

    /**
     * The rebuilt model takes only the pointKey from the original; any other field of the original
     * model is not passed to the constructor.
     */
    private fun withEntity(model: PolicyModel, entity: AuthEntity?) = if (entity == null) model else PolicyModel(model.pointKey, entity)

    companion object {
        private val instance = AuthManager()
        /** The application the manager was started for (a new start starts it again). */
        @Volatile
        private var initializedFor: Context? = null

        @JvmStatic
        fun getInstance(): AuthManager = instance

        @JvmStatic
        fun init(context: Context) {
            // Compared by identity with the application context, so a repeated init from the same
            // application returns early, and a different application context runs every step
            // again.
            if (initializedFor === context.applicationContext) return
            initializedFor = context.applicationContext
            // The engine is configured before followUser sets its user and before the file auth
            // manager starts.
            PolicyEngine.init(PolicyEngineHost.config())
            followUser()
            instance.fileAuthManager.initialize(context)
        }

        /**
         * The policy engine decides for the signed-in user: set now and on each sign-in, switch
         * and logout.
         */
        private fun followUser() {
            // Without the passport API, no user is set and no listeners are registered.
            val passport = ApiUtils.getApi(IPassportApi::class.java) ?: return
            // Missing ids are passed as empty strings; the same lambda re-reads the passport on
            // each call, so after logout it sets whatever the passport then reports.
            val update = { PolicyEngine.setUserTenant(passport.userId.orEmpty(), passport.tenantId.orEmpty()) }
            update()
            passport.addLoginListener(LoginStatusListener { update() })
            passport.registerUserSwitchListener(UserSwitchListener { update() })
            passport.registerLogoutListener(LogoutListener { update() })
        }
    }
}
