package com.ss.android.lark.passportc.convention

import android.content.Context
import com.ss.android.lark.passportc.entity.UserSession

/** The session of the user the app is showing now, under the name the list pages call. */
object SessionUtil {
    @JvmStatic
    fun getSession(context: Context): UserSession = UserSessionProvider.getUserSession(context)

    @JvmStatic
    fun getUserSession(context: Context): UserSession = UserSessionProvider.getUserSession(context)
}
