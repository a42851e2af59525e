package com.ss.android.lark.passportc.api

import com.ss.android.lark.passportc.entity.UserSession

/**
 * The session that stands for "no user signed in": user-scoped services are looked up in its
 * component while no user is.
 */
object SessionDefaults {
    /** One "no user" session for the whole app: the one PassportSessionDefaults holds. */
    private val session get() = PassportSessionDefaults.defaultSession()

    @JvmStatic
    fun defaultSession(): UserSession = session

    @JvmStatic
    fun fallback(): UserSession = session

    @JvmStatic
    fun get(): UserSession = session
}

typealias SessionProvider = SessionDefaults

typealias PassportDefaults = SessionDefaults

typealias DefaultUserSession = SessionDefaults
