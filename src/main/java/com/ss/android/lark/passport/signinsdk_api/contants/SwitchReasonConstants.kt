package com.ss.android.lark.passport.signinsdk_api.contants

/**
 * Why the app switches account: 1 the session became invalid, 2, 8 and 9 the user logged out, 3
 * entering the app, 4 asked by another module, 5 an app link, 6 the account was unregistered, 7
 * the operation center.
 */
object SwitchReasonConstants {
    const val SESSION_INVALID = 1
    const val LOGOUT = 2
    const val ENTER_APP = 3
    const val EXTERNAL = 4
    const val APPLINK = 5
    const val UNREGISTER = 6
    const val OPERATION_CENTER = 7
    const val LOGOUT_CURRENT = 8
    const val LOGOUT_OTHER = 9

    /** The reasons where the current user's session is gone, so the switch is not the user's. */
    @JvmField
    val REASON_SET: Set<Int> = setOf(SESSION_INVALID, LOGOUT, UNREGISTER, LOGOUT_CURRENT, LOGOUT_OTHER)
}
