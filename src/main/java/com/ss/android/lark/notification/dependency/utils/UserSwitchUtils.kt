package com.ss.android.lark.notification.dependency.utils

import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult
import java.util.concurrent.CopyOnWriteArrayList

/** Tells the notification module's listeners that the signed-in user was switched. */
object UserSwitchUtils {
    fun interface UserSwitchListener {
        fun onUserSwitched(result: SwitchUserResult)
    }

    private val listeners = CopyOnWriteArrayList<UserSwitchListener>()

    @JvmStatic
    fun addUserSwitchListener(listener: UserSwitchListener) {
        listeners.add(listener)
    }
}
