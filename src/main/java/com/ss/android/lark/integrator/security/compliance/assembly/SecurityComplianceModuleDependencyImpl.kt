/*
 * Implements the security compliance module's dependency interface by forwarding each call to
 * other app services: passport for users, tenant, login, logout and MFA; core for HTTP, watermark,
 * H5 pages and the main window; IM for lean mode and lock screen; and VC, minutes and safe mode
 * for their own checks. Apart from the feature gating check, each method looks up its service
 * through ApiUtils.getApi at call time, so the class keeps no state of its own. Results pass
 * through almost unchanged. The only conversions are default values for missing data, a Context
 * type check, and adapters that wrap app lock listeners before IM receives them.
 */
package com.ss.android.lark.integrator.security.compliance.assembly

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.bytedance.i18n.claymore.ClaymoreImpl
import com.norriren.component.dybrid.h5api.api.SecretPermissionDetail
import com.norriren.component.dybrid.h5api.api.H5Params
import com.norriren.component.dybrid.h5api.H5Service
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.http.client.HttpClient
import com.ss.android.lark.applock.listener.AppLockLeanModeListener
import com.ss.android.lark.applock.listener.AppLockScreenConfigListener
import com.ss.android.lark.applock.dto.AppLockUser
import com.ss.android.lark.biz.core.api.ICoreApi
import com.ss.android.lark.biz.im.api.IIMApi
import com.ss.android.lark.biz.im.api.LeanModeListener
import com.ss.android.lark.biz.im.api.LockScreenConfigListener
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.maincore.BootMileStoneListener
import com.ss.android.lark.minutes.api.IMinutesApi
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.base.policy.PolicyAgreement
import com.ss.android.lark.passport.signinsdk_api.feature.listener.login.LoginListener
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutListener
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutResult
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passport_api.LoginStatusListener
import com.ss.android.lark.passport_user.api.UserPassportApi
import com.ss.android.lark.safemode.export.api.CrashState
import com.ss.android.lark.safemode.export.api.ISafeModeV2Api
import com.ss.android.lark.security.integrator.export.ISecurityComplianceModuleDependency
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.vc.api.IVCApi

/**
 * The annotation names ISecurityComplianceModuleDependency, the interface this class implements;
 * since the class has no fields, an instance holds nothing between calls.
 */
@ClaymoreImpl(ISecurityComplianceModuleDependency::class)
class SecurityComplianceModuleDependencyImpl : ISecurityComplianceModuleDependency {

    // Forwards IM lean mode changes to the app lock listener.
    private class LeanModeListenerAdapter(private val listener: AppLockLeanModeListener) : LeanModeListener {
        override fun onLeanModeChanged(isChange: Boolean) {
            listener.onLeanModeChanged(isChange)
        }
    }

    // Forwards IM lock screen config changes to the app lock listener.
    private class LockScreenConfigListenerAdapter(private val listener: AppLockScreenConfigListener): LockScreenConfigListener {
        override fun onLockScreenConfigChanged(enableLockScreen: Boolean, password: String) {
            listener.onLockScreenConfigChanged(enableLockScreen, password)
        }
    }

    override fun getAllUser(): MutableList<User> {
        return ApiUtils.getApi(IPassportApi::class.java).allUserList
    }

    /**
     * Fetches the list again instead of calling getAllUser, so the count reflects the list at this
     * moment and can differ from a list fetched earlier.
     */
    override fun getAllUserSize(): Int {
        return ApiUtils.getApi(IPassportApi::class.java).allUserList.size
    }

    /**
     * Reads allValidUserList, a separate passport property from allUserList used above, so the two
     * counts can differ.
     */
    override fun getAllValidUser(): MutableList<User> {
        return ApiUtils.getApi(IPassportApi::class.java).allValidUserList
    }

    override fun getAllValidUserSize(): Int {
        return ApiUtils.getApi(IPassportApi::class.java).allValidUserList.size
    }

    /**
     * Safe mode may report no crash state; null gives 0, and a state whose crashCount is 3 gives
     * 3.
     */
    override fun getCrashCount(): Int {
        val crashState: CrashState? = ApiUtils.getApi(ISafeModeV2Api::class.java).crashState
        return crashState?.crashCount ?: 0
    }

    override fun getDeviceId(): String {
        return ApiUtils.getApi(IPassportApi::class.java).deviceId
    }

    /**
     * Copies only the user id and tenant name into AppLockUser; no foreground user gives null, and
     * a user without a tenant gives an AppLockUser whose tenant name is null.
     */
    override fun getForegroundUser(): AppLockUser? {
        return ApiUtils.getApi(IPassportApi::class.java).foregroundUser?.let {
            AppLockUser(it.userId, it.tenant?.name)
        }
    }

    /**
     * Returns an empty string both when there is no foreground user and when its session is null,
     * so callers cannot tell these cases apart.
     */
    override fun getForegroundUserSession(): String {
        val foregroundUser: User? = ApiUtils.getApi(IPassportApi::class.java).foregroundUser
        return foregroundUser?.session ?: ""
    }

    override fun getLarkHttpClient(): HttpClient? {
        return ApiUtils.getApi(ICoreApi::class.java).larkHttpClient
    }

    /**
     * Unlike getForegroundUser, this hands back the full passport User rather than the reduced
     * AppLockUser.
     */
    override fun getRealForegroundUser(): User? {
        return ApiUtils.getApi(IPassportApi::class.java).foregroundUser
    }

    override fun getTenantBrand(): String {
        return ApiUtils.getApi(IPassportApi::class.java).tenantBrand
    }

    override fun getTenantId(): String {
        return ApiUtils.getApi(IPassportApi::class.java).tenantId
    }

    override fun getTenantName(): String {
        return ApiUtils.getApi(IPassportApi::class.java).tenantName
    }

    override fun getUserId(): String {
        return ApiUtils.getApi(IPassportApi::class.java).userId
    }

    /**
     * Asks IM about lean mode permission, while inLeanMode asks whether lean mode is currently on;
     * these are two separate IM calls.
     */
    override fun hasLeanMode(): Boolean {
        return ApiUtils.getApi(IIMApi::class.java).hasLeanModePermission()
    }

    override fun hasMeetingOngoing(): Boolean {
        return ApiUtils.getApi(IVCApi::class.java).hasMeetingOngoingOnVcVoip()
    }

    override fun inLeanMode(): Boolean {
        return ApiUtils.getApi(IIMApi::class.java).isLeanModeOn()
    }

    override fun isAuthorized(): Boolean {
        return ApiUtils.getApi(ICoreApi::class.java).isAuthorized
    }

    override fun isBoe(): Boolean {
        return ApiUtils.getApi(IPassportApi::class.java).isBoe
    }

    override fun isChinaMainlandGeo(): Boolean {
        return ApiUtils.getApi(IPassportApi::class.java).isChinaMainlandGeo
    }

    override fun isFeishuBrand(): Boolean {
        return ApiUtils.getApi(IPassportApi::class.java).isFeishuBrand
    }

    override fun isLogin(): Boolean {
        return ApiUtils.getApi(IPassportApi::class.java).isLogin
    }

    override fun isMinutesRecording(): Boolean {
        return ApiUtils.getApi(IMinutesApi::class.java).isRecording()
    }

    override fun addLeanModeChangeListener(listener: AppLockLeanModeListener) {
        // Each call builds a new adapter, and the adapter class does not override equals, so
        // registering the same listener twice gives IM two objects that are not equal to each
        // other.
        ApiUtils.getApi(IIMApi::class.java).addLeanModeChangeListener(LeanModeListenerAdapter(listener))
    }

    override fun addLockScreenConfigListener(listener: AppLockScreenConfigListener) {
        // The adapter forwards both the enable flag and the password string to the app lock
        // listener exactly as IM supplies them.
        ApiUtils.getApi(IIMApi::class.java).addLockScreenConfigListener(LockScreenConfigListenerAdapter(listener))
    }

    override fun attachGlobalWatermark(dialog: Dialog) {
        ApiUtils.getApi(ICoreApi::class.java).attachGlobalWatermark(dialog)
    }

    override fun getPolicyUrl(policyAgreement: PolicyAgreement): String? {
        return ApiUtils.getApi(IPassportApi::class.java).getPolicyUrl(policyAgreement)
    }

    override fun gotoLeanMode(confirm: Boolean) {
        ApiUtils.getApi(IIMApi::class.java).gotoLeanMode(confirm)
    }

    /**
     * The only method that does not go through ApiUtils; it asks the feature gating service
     * whether the named feature is currently enabled.
     */
    override fun isFeatureGatingEnable(featureName: String): Boolean {
        return FeatureGatingModule.getFeatureGatingService().isCurrentEnable(featureName)
    }

    /**
     * The context may be null here and is passed to core unchanged, so core decides the null case.
     */
    override fun isInstanceOfMainActivity(context: Context?): Boolean {
        return ApiUtils.getApi(ICoreApi::class.java).isInstanceOfMainActivity(context)
    }

    override fun isPassportActivity(activity: Activity): Boolean {
        return ApiUtils.getApi(IPassportApi::class.java).isPassportActivity(activity)
    }

    override fun isVCActivity(context: Context): Boolean {
        // Only an Activity reaches the VC check; any other Context, such as an application
        // context, makes the method return false at once.
        val activity = when(context) {
            is Activity -> {
                context
            }
            else -> {
                // This return leaves the whole method, not just the when branch, so VC is never
                // called for a non-Activity context.
                return false
            }
        }
        return ApiUtils.getApi(IVCApi::class.java).isVCActivity(activity)
    }

    override fun jumpToSwitchUserListActivity(context: Context) {
        ApiUtils.getApi(IPassportApi::class.java).jumpToSwitchUserListActivity(context)
    }

    override fun registerBootMileStoneListener(listener: BootMileStoneListener) {
        ApiUtils.getApi(ICoreApi::class.java).registerBootMileStoneListener(listener)
    }

    /**
     * Goes to UserPassportApi rather than IPassportApi, and a null listener is passed through
     * unchanged.
     */
    override fun registerLoginListener(listener: LoginListener?) {
        ApiUtils.getApi(UserPassportApi::class.java).registerLoginListener(listener)
    }

    /**
     * Maps to addLoginListener on IPassportApi, a different registration from the LoginListener
     * one above.
     */
    override fun registerLoginStatusListener(loginStatusListener: LoginStatusListener) {
        ApiUtils.getApi(IPassportApi::class.java).addLoginListener(loginStatusListener)
    }

    override fun registerLogoutListener(listener: LogoutListener) {
        ApiUtils.getApi(IPassportApi::class.java).registerLogoutListener(listener)
    }

    override fun registerUserSwitchListener(onUserSwitchListener: UserSwitchListener) {
        ApiUtils.getApi(IPassportApi::class.java).registerUserSwitchListener(onUserSwitchListener)
    }

    /**
     * Pairs with registerUserSwitchListener; passport receives the listener itself, with no
     * wrapper, so the same instance given at registration is what it gets here.
     */
    override fun unregisterUserSwitchListener(onUserSwitchListener: UserSwitchListener) {
        ApiUtils.getApi(IPassportApi::class.java).unregisterUserSwitchListener(onUserSwitchListener)
    }

    /**
     * The outcome arrives through the callback, not a return value, and a null reason is forwarded
     * as is.
     */
    override fun logoutAllUsers(logoutReason: LogoutReason?, callback: IGetDataCallback<LogoutResult>) {
        ApiUtils.getApi(IPassportApi::class.java).logoutAllUsers(logoutReason, callback)
    }

    override fun openH5Url(context: Context, bundle: Bundle) {
        // Wraps the caller's bundle as H5 parameters and the context as a permission detail before
        // core's H5 service opens the page.
        val h5Params = H5Params(bundle)
        val h5Service: H5Service = ApiUtils.getApi(ICoreApi::class.java).h5Service
        val permissionDetail = SecretPermissionDetail(context)
        h5Service.startH5Page(permissionDetail, h5Params)
    }

    override fun launchMainWindow(context: Context, pageName: String, bundle: Bundle) {
        ApiUtils.getApi(ICoreApi::class.java).launchMainWindow(context, pageName, bundle)
    }

    /**
     * This overload sends no force flag; the overload below forwards the caller's force value to
     * passport.
     */
    override fun logoutUser(userId: String, logoutReason: LogoutReason?, callback: IGetDataCallback<LogoutResult>) {
        ApiUtils.getApi(IPassportApi::class.java).logoutUser(userId, logoutReason, callback)
    }

    /**
     * The switch reason is an Int passed through unchanged, and the chosen user, possibly null,
     * comes back through the callback.
     */
    override fun switchToNextValidUser(context: Context, switchReason: Int, callback: IGetDataCallback<User?>) {
        ApiUtils.getApi(IPassportApi::class.java).switchToNextValidUser(context, switchReason, callback)
    }

    override fun updateLockScreenState(enableLockScreen: Boolean, screenPassword: String, callback: IGetDataCallback<Boolean>?) {
        // Calls IM's updateLockScreenConfig; the callback may be null, in which case the caller
        // gets no result.
        ApiUtils.getApi(IIMApi::class.java).updateLockScreenConfig(enableLockScreen, screenPassword, callback)
    }

    override fun logoutUser(userId: String, logoutReason: LogoutReason?, force: Boolean, callback: IGetDataCallback<LogoutResult>) {
        ApiUtils.getApi(IPassportApi::class.java).logoutUser(userId, logoutReason, force, callback)
    }

    /**
     * Starts MFA for the given scope and verify token; unit may be null and is forwarded as is.
     */
    override fun startMfaAuth(context: Context, scope: String, scopeVerifyToken: String, unit: String?) {
        ApiUtils.getApi(IPassportApi::class.java).startMfaAuth(context, scope, scopeVerifyToken, unit)
    }

    /**
     * Takes the same inputs as startMfaAuth but reports the MFA state as an Int through the
     * callback.
     */
    override fun checkMfaState(context: Context, scope: String, scopeVerifyToken: String, unit: String?, callback: IGetDataCallback<Int>) {
        ApiUtils.getApi(IPassportApi::class.java).checkMfaState(context, scope, scopeVerifyToken, unit, callback)
    }
}
