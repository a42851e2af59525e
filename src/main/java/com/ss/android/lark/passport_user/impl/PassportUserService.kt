/*
 * Serves UserPassportApi from shared passport state: the session is read from PassportUserStore's
 * foreground user, and listeners go into PassportEvents' shared lists.
 */
package com.ss.android.lark.passport_user.impl

import com.ss.android.lark.integrator.passport.PassportEvents
import com.ss.android.lark.passport.infra.service.PassportUserStore
import com.ss.android.lark.passport.signinsdk_api.feature.listener.login.LoginListener
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener
import com.ss.android.lark.passport_user.api.UserPassportApi

/** The signed-in user's side of passport, as the service table names it. */
class PassportUserService : UserPassportApi {
    /**
     * Null when there is no foreground user.
     */
    override fun getSession(): String? = PassportUserStore.getForegroundUser()?.session

    override fun registerLoginListener(listener: LoginListener) {
        // addIfAbsent keeps a single entry when the same listener registers twice; user-switch
        // listeners below work the same way.
        PassportEvents.loginListeners.addIfAbsent(listener)
    }

    override fun registerUserSwitchListener(listener: UserSwitchListener) {
        PassportEvents.userSwitchListeners.addIfAbsent(listener)
    }
}
