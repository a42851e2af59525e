/*
 * Implements ISecurityComplianceModuleDependency with bodies that do nothing or return fixed
 * neutral values: empty lists, zero counts, empty strings, null, false, or a blank User. Calls for
 * listener registration, logout, MFA, navigation and lock screen discard their arguments.
 * Registered listeners are therefore never invoked, and callbacks passed in are never called back.
 * A caller holding this object sees no users, no login, no tenant data, and every feature or state
 * check reads as off.
 */
package com.ss.android.lark.security.integrator.export

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.bytedance.i18n.claymore.ClaymoreNoop
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.http.client.HttpClient
import com.ss.android.lark.applock.listener.AppLockLeanModeListener
import com.ss.android.lark.applock.listener.AppLockScreenConfigListener
import com.ss.android.lark.applock.dto.AppLockUser
import com.ss.android.lark.maincore.BootMileStoneListener
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.base.policy.PolicyAgreement
import com.ss.android.lark.passport.signinsdk_api.feature.listener.login.LoginListener
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutListener
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutResult
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener
import com.ss.android.lark.passport_api.LoginStatusListener

import java.util.Collections

/**
 * ClaymoreNoop names the interface this class stands in for; each override keeps that interface's
 * signature but holds no state.
 */
@ClaymoreNoop(ISecurityComplianceModuleDependency::class)
class SecurityComplianceModuleDependencyNoop : ISecurityComplianceModuleDependency {
    override fun addLeanModeChangeListener(listener: AppLockLeanModeListener) {
    }

    override fun addLockScreenConfigListener(listener: AppLockScreenConfigListener) {
    }

    override fun attachGlobalWatermark(dialog: Dialog) {
    }

    /**
     * The callback is dropped without being invoked, so no MFA state value or error ever reaches
     * the caller.
     */
    override fun checkMfaState(context: Context, scope: String, scopeVerifyToken: String, unit: String?, callback: IGetDataCallback<Int>) {
    }

    /**
     * Collections.emptyList returns an immutable shared list, so a caller that tries to add to the
     * result gets UnsupportedOperationException.
     */
    override fun getAllUser(): List<User> = Collections.emptyList()

    /**
     * Zero matches the size of the empty list from getAllUser, so the count and the list agree.
     */
    override fun getAllUserSize(): Int = 0

    override fun getAllValidUser(): List<User> = Collections.emptyList()

    override fun getAllValidUserSize(): Int = 0

    override fun getCrashCount(): Int = 0

    /**
     * The return type is a non-null String, so absence is signalled by an empty value rather than
     * null.
     */
    override fun getDeviceId(): String = ""

    /**
     * Unlike getRealForegroundUser, which always returns an object, this signals no foreground
     * user with null.
     */
    override fun getForegroundUser(): AppLockUser? = null

    override fun getForegroundUserSession(): String = ""

    /**
     * Callers must null-check the client before issuing requests.
     */
    override fun getLarkHttpClient(): HttpClient? = null

    override fun getPolicyUrl(policyAgreement: PolicyAgreement): String = ""

    /**
     * Builds a fresh User on every call, with userId set to empty so the non-null return type
     * holds. Two calls never return the same instance.
     */
    override fun getRealForegroundUser(): User {
        val user = User()
        user.userId = ""
        return user
    }

    override fun getTenantBrand(): String = ""

    override fun getTenantId(): String = ""

    override fun getTenantName(): String = ""

    override fun getUserId(): String = ""

    override fun gotoLeanMode(confirm: Boolean) {}

    override fun hasLeanMode(): Boolean = false

    override fun hasMeetingOngoing(): Boolean = false

    override fun inLeanMode(): Boolean = false

    override fun isAuthorized(): Boolean = false

    override fun isBoe(): Boolean = false

    override fun isChinaMainlandGeo(): Boolean = false

    /**
     * Every feature gate reads as disabled, whatever featureName is passed.
     */
    override fun isFeatureGatingEnable(featureName: String): Boolean = false

    override fun isFeishuBrand(): Boolean = false

    override fun isInstanceOfMainActivity(context: Context?): Boolean = false

    override fun isLogin(): Boolean = false

    override fun isMinutesRecording(): Boolean = false

    override fun isPassportActivity(activity: Activity): Boolean = false

    override fun isVCActivity(context: Context): Boolean = false

    override fun jumpToSwitchUserListActivity(context: Context) {
    }

    override fun launchMainWindow(context: Context, pageName: String, bundle: Bundle) {
    }

    /**
     * The callback is never invoked, so no LogoutResult is ever delivered for any reason,
     * including null.
     */
    override fun logoutAllUsers(logoutReason: LogoutReason?, callback: IGetDataCallback<LogoutResult>) {
    }

    override fun logoutUser(userId: String, logoutReason: LogoutReason?, callback: IGetDataCallback<LogoutResult>) {
    }

    /**
     * The force flag is ignored, just like the other parameters of this overload.
     */
    override fun logoutUser(userId: String, logoutReason: LogoutReason?, force: Boolean, callback: IGetDataCallback<LogoutResult>) {
    }

    override fun openH5Url(context: Context, bundle: Bundle) {
    }

    override fun registerBootMileStoneListener(listener: BootMileStoneListener) {
    }

    override fun registerLoginListener(passportLoginListener: LoginListener?) {}

    override fun registerLoginStatusListener(loginStatusListener: LoginStatusListener) {
    }

    override fun registerLogoutListener(listener: LogoutListener) {
    }

    override fun registerUserSwitchListener(onUserSwitchListener: UserSwitchListener) {
    }

    override fun startMfaAuth(context: Context, scope: String, scopeVerifyToken: String, unit: String?) {
    }

    override fun switchToNextValidUser(context: Context, switchReason: Int, callback: IGetDataCallback<User>) {
    }

    /**
     * Since registerUserSwitchListener stores nothing, there is nothing to remove here.
     */
    override fun unregisterUserSwitchListener(onUserSwitchListener: UserSwitchListener) {
    }

    /**
     * This is not an override, unlike updateLockScreenState below, which takes the same
     * parameters. It is only reachable through the concrete class type.
     */
    fun updateLockScreenConfig(enableLockScreen: Boolean, screenPassword: String, callback: IGetDataCallback<Boolean>?) {
    }

    /**
     * The callback is nullable, and it is not invoked either way.
     */
    override fun updateLockScreenState(enableLockScreen: Boolean, screenPassword: String, callback: IGetDataCallback<Boolean>?) {
    }
}
