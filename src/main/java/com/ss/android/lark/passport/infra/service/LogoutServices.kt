package com.ss.android.lark.passport.infra.service

import android.content.Context
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutResult

/** Removes what logged-out users leave on the device. */
interface LogoutDataCleanService {
    /** All users logged out: removes them all. */
    fun clearForLogoutAll(context: Context, userList: List<User>)

    /** Some users logged out: removes those. */
    fun clearForLogoutPart(userList: List<User>)
}

/** Logs users out. */
interface ILogoutUserService {
    fun logoutAll(context: Context, reason: LogoutReason?, callback: IGetDataCallback<LogoutResult>?)

    fun logoutUser(context: Context, userId: String, reason: LogoutReason?, callback: IGetDataCallback<LogoutResult>?)
}
