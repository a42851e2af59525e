/*
 * Answers the app's account queries by reading the foreground user from PassportUserStore on every
 * call, so no user state is cached here. Listener registration goes into PassportEvents' lists,
 * and the sign-in, switch and logout callbacks fire those lists before answering the caller.
 * Device ids come from the device service's local copy, and policy links from the accounts host of
 * the current unit. A private preference file holds two one-key flags.
 */
package com.ss.android.lark.integrator.passport

import android.app.Activity
import android.content.Context
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.passport.device.service.impl.DeviceServiceImpl
import com.ss.android.lark.passport.infra.service.ILogoutUserService
import com.ss.android.lark.passport.infra.service.IDomainService
import com.ss.android.lark.passport.infra.service.PassportConfigService
import com.ss.android.lark.passport.infra.service.PassportUserStore
import com.ss.android.lark.passport.infra.service.UserSwitchService
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.base.policy.PolicyAgreement
import com.ss.android.lark.passport.signinsdk_api.entity.DeviceId
import com.ss.android.lark.passport.signinsdk_api.env.LoginEnv
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutListener
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutResult
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener
import com.ss.android.lark.passport_api.AccountManager
import com.ss.android.lark.passport_api.DeviceIdService
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passport_api.LoginStatusListener
import com.ss.android.lark.passportc.api.Scene
import com.ss.android.lark.passportc.container.PassportContainer
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.utils.LarkContext

/**
 * The passport module as the rest of the app sees it (the service table's IPassportApi). The
 * server sign-in is not rebuilt: users come in through signIn (a user set locally: stored, made
 * the foreground user and brought online by the container) and are kept by PassportUserStore;
 * logout and account switch run the passport's own flows (LogoutUserService,
 * TaskedSwitchUserService). The sign-in pages, MFA and one-key login are not in the build. With
 * no user, the user's ids and names are empty.
 */
class PassportApiImpl : IPassportApi {
    /**
     * Read fresh on each call, so the getters below follow logins, logouts and switches without
     * extra bookkeeping; null means no user is signed in.
     */
    private fun user(): User? = PassportUserStore.getForegroundUser()

    private fun context(): Context = LarkContext.getApplication()

    /**
     * Signs user in locally: stores it, makes it the foreground user and brings it online
     * (Scene.LOGIN); the login listeners are told. callback gets the container's result.
     */
    fun signIn(user: User, callback: IGetDataCallback<TaskResult>?) {
        // The user is stored before the container is asked to bring it online. notifyLogin(true)
        // runs only on success and notifyLogin(false) on any error, which reaches callback as code
        // -1 with the exception's message.
        PassportUserStore.addOrUpdate(user)
        PassportContainer.getInstance().online(user, Scene.LOGIN).subscribe({ result ->
            PassportEvents.notifyLogin(true)
            callback?.onSuccess(result)
        }, { e ->
            PassportEvents.notifyLogin(false)
            callback?.onError(ErrorResult(-1, e.message))
        })
    }

    override fun isLogin(): Boolean = user() != null

    override fun getForegroundUser(): User? = user()

    override fun getUser(): User? = user()

    override fun getAllUserList(): List<User> = PassportUserStore.getAllUsers()

    /**
     * A user counts as valid only when its session is neither null nor empty; getAllUserList
     * returns every stored user regardless.
     */
    override fun getAllValidUserList(): List<User> = PassportUserStore.getAllUsers().filter { !it.session.isNullOrEmpty() }

    override fun getUserId(): String = user()?.userId ?: ""

    override fun getUserName(): String = user()?.name ?: ""

    override fun getAvatarUrl(): String = user()?.avatarUrl ?: ""

    override fun getTenantId(): String = user()?.tenantId ?: ""

    override fun getTenantName(): String = user()?.tenantName ?: ""

    override fun getTenantBrand(): String = user()?.tenantBrand ?: ""

    /**
     * The tenant tag, environment type, platform and test-environment flag here are constants that
     * do not depend on the signed-in user.
     */
    override fun getTenantTag(): Int = 0

    override fun getUserUnit(): String? = PassportConfigService.getInstance().userUnit

    override fun getDeviceId(): String? = DeviceServiceImpl.getInstance().deviceIdFromLocal

    override fun getDevicePlatform(): String = "android"

    override fun envType(): Int = 1

    override fun isBoe(): Boolean = false

    /**
     * With no user, guest is false, and the geo and brand checks below are also false, since a
     * null field never equals a string.
     */
    override fun isGuestUser(): Boolean = user()?.isAnonymous ?: false

    override fun isChinaMainlandGeo(): Boolean = user()?.userGeo == "cn"

    override fun isFeishuBrand(): Boolean = user()?.tenantBrand == "feishu"

    /**
     * Each call creates a new AccountManager, but its getters read the store every time, so a held
     * instance follows later user changes.
     */
    override fun getAccountManager(): AccountManager = object : AccountManager {
        override fun getSessionId(): String? = user()?.session

        override fun getAlias(): String? = user()?.deviceLoginId
    }

    /**
     * The request's first argument is ignored; callback gets the local device id wrapped in a
     * DeviceId, at once on the calling thread.
     */
    override fun getDeviceIdService(): DeviceIdService = DeviceIdService { _, callback ->
        callback.onSuccess(DeviceId(DeviceServiceImpl.getInstance().deviceIdFromLocal))
    }

    override fun getPolicyUrl(policyAgreement: PolicyAgreement?): String {
        // The host follows the current unit; an agreement named TERMS gives the path /policy/terms
        // on that host, and a null agreement ends the path at /policy/.
        val host = PassportConfigService.getDomainService().getAccountsHost(IDomainService.UrlUnitType.CURRENT_UNIT)
        return "https://$host/policy/" + (policyAgreement?.name?.lowercase() ?: "")
    }

    override fun isPassportActivity(activity: Activity?): Boolean = false

    override fun addLoginListener(listener: LoginStatusListener) {
        // addIfAbsent stores a listener that is registered twice only once; the other register
        // methods work the same way.
        PassportEvents.loginStatusListeners.addIfAbsent(listener)
    }

    override fun registerLogoutListener(listener: LogoutListener) {
        PassportEvents.logoutListeners.addIfAbsent(listener)
    }

    override fun registerUserSwitchListener(listener: UserSwitchListener) {
        PassportEvents.userSwitchListeners.addIfAbsent(listener)
    }

    override fun unregisterUserSwitchListener(listener: UserSwitchListener) {
        // This is the only listener list that this class removes from.
        PassportEvents.userSwitchListeners.remove(listener)
    }

    override fun registerLoginEnvChangeListener(listener: LoginEnv.LoginEnvChangeListener) {
        PassportEvents.loginEnvListeners.addIfAbsent(listener)
    }

    override fun jumpToSwitchUserListActivity(context: Context?) {
        Log.w(TAG, "the switch-user list page is not in the build")
    }

    override fun switchToNextValidUser(context: Context, switchReason: Int, callback: IGetDataCallback<User>?) {
        // Switch listeners hear of a success before callback does; errors go to callback alone,
        // with no event.
        PassportConfigService.getService(UserSwitchService::class.java)
            .switchToNextValidUser(context, switchReason, 0, object : IGetDataCallback<User> {
                override fun onSuccess(data: User?) {
                    PassportEvents.notifySwitch(SwitchUserResult(true, false, data))
                    callback?.onSuccess(data)
                }

                override fun onError(err: ErrorResult) {
                    callback?.onError(err)
                }
            })
    }

    override fun logoutAllUsers(reason: LogoutReason?, callback: IGetDataCallback<LogoutResult>?) {
        // Both logout paths wrap callback with notifying, so listeners hear of each successful
        // logout before the caller does.
        PassportConfigService.getService(ILogoutUserService::class.java).logoutAll(context(), reason, notifying(callback))
    }

    override fun logoutUser(userId: String, reason: LogoutReason?, callback: IGetDataCallback<LogoutResult>?) {
        logoutUser(userId, reason, false, callback)
    }

    override fun logoutUser(userId: String, reason: LogoutReason?, force: Boolean, callback: IGetDataCallback<LogoutResult>?) {
        PassportConfigService.getService(ILogoutUserService::class.java).logoutUser(context(), userId, reason, notifying(callback))
    }

    private fun notifying(callback: IGetDataCallback<LogoutResult>?) = object : IGetDataCallback<LogoutResult> {
        override fun onSuccess(data: LogoutResult) {
            // The second flag is computed after the logout has finished: true when no foreground
            // user is left.
            PassportEvents.notifyLogout(data, PassportUserStore.getForegroundUser() == null)
            callback?.onSuccess(data)
        }

        override fun onError(err: ErrorResult) {
            callback?.onError(err)
        }
    }

    override fun startMfaAuth(context: Context?, scope: String?, scopeVerifyToken: String?, unit: String?) {
        Log.w(TAG, "MFA is not in the build")
    }

    override fun checkMfaState(context: Context?, scope: String?, scopeVerifyToken: String?, unit: String?, callback: IGetDataCallback<Int>?) {
        // callback is always answered with code -1, so a caller waiting on it gets a result.
        callback?.onError(ErrorResult(-1, "MFA is not in the build"))
    }

    override fun reportOneKeyMigrateEvent() {
        // Only logs the stored migrate flag, which reads false if it was never set.
        Log.i(TAG, "one-key login migrate: ${oneKeyPrefs().getBoolean(KEY_ONE_KEY_MIGRATE, false)}")
    }

    override fun setOneKeyMigrateSettingToSPAndResetClearFlag() {
        // Both keys are written in one edit and saved in the background with apply: the migrate
        // flag becomes true and the clear flag false.
        oneKeyPrefs().edit().putBoolean(KEY_ONE_KEY_MIGRATE, true).putBoolean(KEY_ONE_KEY_CLEAR, false).apply()
    }

    /**
     * Preference file for the two one-key methods; each call fetches it again from the application
     * context.
     */
    private fun oneKeyPrefs() = context().getSharedPreferences("passport_one_key", Context.MODE_PRIVATE)

    companion object {
        private const val TAG = "PassportApiImpl"
        private const val KEY_ONE_KEY_MIGRATE = "one_key_migrate"
        private const val KEY_ONE_KEY_CLEAR = "one_key_clear"
    }
}
