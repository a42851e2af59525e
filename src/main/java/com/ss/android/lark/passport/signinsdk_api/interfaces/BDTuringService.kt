package com.ss.android.lark.passport.signinsdk_api.interfaces

/** The captcha (human verification) service that risky sign-in steps show. */
interface BDTuringService {
    /** Sets the service up; the launch runs it once. */
    fun init()

    fun isInitialized(): Boolean
}
