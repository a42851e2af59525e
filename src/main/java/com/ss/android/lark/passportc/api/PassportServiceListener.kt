package com.ss.android.lark.passportc.api

import com.ss.android.lark.passportc.entity.UserStatePayload

/**
 * Told of the changes of one user's status: preparing, prepared, online, offline, destroyed.
 */
interface PassportServiceListener {
    val passport: PassportService

    fun onUserStatePreparing(state: UserStatePayload) {}

    fun onUserStatePrepared(state: UserStatePayload) {}

    fun onUserOnline(state: UserStatePayload) {}

    fun afterUserOnline(state: UserStatePayload) {}

    fun onUserOffline(state: UserStatePayload) {}

    fun afterUserOffline(state: UserStatePayload) {}

    fun onUserStateDestroyed(state: UserStatePayload) {}
}
