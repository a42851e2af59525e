package com.ss.android.lark.passportc.api

import com.ss.android.lark.passportc.entity.UserSession

/** The session that stands for "no user": its services run until a user logs in. */
object PassportSessionDefaults {
    const val ABSENT_USER_ID = "absent_user"

    private val DEFAULT = UserSession(ABSENT_USER_ID, ABSENT_USER_ID, UserSession.Status.VALID)

    @JvmStatic
    fun defaultSession(): UserSession = DEFAULT
}
