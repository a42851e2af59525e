package com.ss.android.lark.passportc.api

import com.ss.android.lark.passportc.entity.UserSession

/**
 * The session that stands for "no user signed in": user-scoped services are looked up in its
 * component while no user is.
 */
object SessionDefaults {
    const val DEFAULT_SESSION_ID = "default_session"

    private val session = UserSession(DEFAULT_SESSION_ID, "", UserSession.Status.INVALID)

    @JvmStatic
    fun defaultSession(): UserSession = session

    @JvmStatic
    fun fallback(): UserSession = session

    @JvmStatic
    fun get(): UserSession = session
}

typealias SessionProvider = SessionDefaults

typealias PassportDefaults = SessionDefaults

typealias PassportSessionDefaults = SessionDefaults

typealias DefaultUserSession = SessionDefaults
