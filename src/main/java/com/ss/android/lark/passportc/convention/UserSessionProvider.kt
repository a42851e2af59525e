package com.ss.android.lark.passportc.convention

import android.content.Context
import com.ss.android.lark.passportc.api.PassportContext
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.passportc.entity.UserSession

/** The session of the user the app is showing now, for pages that have no user scope of their own. */
object UserSessionProvider {
    @JvmStatic
    fun getUserSession(context: Context): UserSession =
        DependencyLocator.get(context, PassportContext::class.java).currentSession()
}
