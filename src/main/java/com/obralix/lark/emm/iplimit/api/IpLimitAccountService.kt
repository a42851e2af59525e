/*
 * Declares the account operations the IP-limit feature needs: reading the user id and status,
 * fetching the user, and logging out. Results come back through callbacks rather than return
 * values.
 */
package com.obralix.lark.emm.iplimit.api

import android.content.Context
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.feature.listener.login.LoginListener
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutListener
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutResult
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener

/**
 * IP 功能所需的账号能力。
 */
interface IpLimitAccountService {
    /**
     * Nullable, so callers must handle a missing user id.
     */
    fun getUserId(): String?

    @Deprecated("no need for user scope")
    fun getTenantId(): String?

    @Deprecated("no need for user scope")
    val isLoggedIn: Boolean

    /**
     * Returns nothing; the User is handed to the callback.
     */
    fun getUser(context: Context, type: Int, callback: IGetDataCallback<User>)

    fun getStatus(): Int

    /**
     * The logout outcome reaches only the callback passed here.
     */
    fun logout(userId: String, reason: LogoutReason, callback: IGetDataCallback<LogoutResult>)

    /**
     * Registers a callback for logout results beyond a single logout call.
     */
    fun addLogoutCallback(callback: IGetDataCallback<LogoutResult>)

    @Deprecated("no need for user scope")
    fun addLogoutListener(listener: LogoutListener)

    @Deprecated("no need for user scope")
    fun addListener(listener: LoginListener?)

    @Deprecated("no need for user scope")
    fun addUserSwitchListener(listener: UserSwitchListener?)
}
