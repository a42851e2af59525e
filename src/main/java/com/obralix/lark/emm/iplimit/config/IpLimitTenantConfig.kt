package com.obralix.lark.emm.iplimit.config

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.norriren.framework.callback.IGetDataCallback
import com.obralix.lark.emm.iplimit.api.IpLimitDialogController
import com.ss.android.lark.log.Log
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutResult
import com.ss.android.lark.security.integrator.export.SecurityComplianceModule

/**
 * What the IP limit needs of the signed-in tenant and its users, through the security module's
 * dependency: the tenant, the main window, user switch and sign-out.
 */
object IpLimitTenantConfig {
    /** Switches to the next user, and signs users out. */
    interface UserService {
        fun switchToNextUser(context: Context, reason: Int, callback: IGetDataCallback<User>)

        fun logoutAll(callback: IGetDataCallback<LogoutResult>)

        fun logout(userId: String, reason: LogoutReason, callback: IGetDataCallback<LogoutResult>)
    }

    /** Whether a page lets the user switch away for the tenant restriction. */
    interface UserSwitchPolicy {
        fun isSupported(activity: Activity?): Boolean
    }

    private val dependency get() = SecurityComplianceModule.getDependency()

    @JvmStatic
    fun currentTenantId(): String = dependency.tenantId.orEmpty()

    @JvmStatic
    fun dialogController(): IpLimitDialogController = object : IpLimitDialogController {
        override fun show(context: Context, title: String, extras: Bundle) =
            dependency.launchMainWindow(context, title, extras)

        override fun isBlocked(activity: Activity?): Boolean = dependency.isInstanceOfMainActivity(activity)
    }

    @JvmStatic
    fun userSwitchPolicy(): UserSwitchPolicy = object : UserSwitchPolicy {
        override fun isSupported(activity: Activity?): Boolean =
            activity != null && !dependency.isPassportActivity(activity)
    }

    @JvmStatic
    fun userService(): UserService = object : UserService {
        override fun switchToNextUser(context: Context, reason: Int, callback: IGetDataCallback<User>) =
            dependency.switchToNextValidUser(context, reason, callback)

        override fun logoutAll(callback: IGetDataCallback<LogoutResult>) =
            dependency.logoutAllUsers(LogoutReason.SEC_USER_IP_LIMIT, callback)

        override fun logout(userId: String, reason: LogoutReason, callback: IGetDataCallback<LogoutResult>) =
            dependency.logoutUser(userId, reason, callback)
    }

    /** With other valid users signed in, only the current user is signed out. */
    @JvmStatic
    fun shouldLogoutCurrentUser(): Boolean = dependency.allValidUserSize > 1

    /**
     * Called once the restricted user is signed out. The IP limit keeps no state outside the
     * user's manager, which goes offline with the user, so there is nothing left to clear.
     */
    @JvmStatic
    fun clearState() {
        Log.i("UserIPLimit_US", "tenant restriction handled for ${currentTenantId()}")
    }
}
