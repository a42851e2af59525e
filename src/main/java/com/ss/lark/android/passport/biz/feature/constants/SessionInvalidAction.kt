package com.ss.lark.android.passport.biz.feature.constants

/**
 * What the app does when the server finds the current session invalid: log the user out, switch
 * to the next valid user, or clear the user's cache and then switch.
 */
enum class SessionInvalidAction {
    LOGOUT,
    SWITCH_NEXT,
    CLEAR_CACHE_SWITCH_NEXT
}

typealias LogoutReason = com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutReason
