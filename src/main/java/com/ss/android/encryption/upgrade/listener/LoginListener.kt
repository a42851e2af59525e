/*
 * Runs a callback after a successful login or a successful user switch, by registering one
 * instance as both kinds of listener on the dispatcher from UpgradeListenerHub. register must be
 * called before any event can reach it.
 */
package com.ss.android.encryption.upgrade.listener

import com.ss.android.encryption.upgrade.util.UpgradeListenerHub
import com.ss.android.lark.passport.signinsdk_api.feature.listener.login.LoginContext
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener

/**
 * 监听用户登录 给Upgrade发送事件
 */
@Deprecated(message = "no need for user scope")
internal class LoginListener(private val callback: () -> Unit) :
    com.ss.android.lark.passport.signinsdk_api.feature.listener.login.LoginListener, UserSwitchListener {
    fun register() {
        val dispatcher = UpgradeListenerHub.getDispatcher()
        // Both registrations use the same object, so the one callback is shared by both event
        // kinds.
        dispatcher.addLoginListener(this)
        dispatcher.addUserSwitchListener(this)
    }

    override fun onLoginEnd(context: LoginContext) {
        // A canceled login is skipped even when it reports success, and so is an uncanceled failed
        // login.
        if (context.isCanceled.not() && context.isSuccess) {
            callback.invoke()
        }
    }

    override fun onUserSwitchSuccess(context: SwitchUserResult) {
        // Unlike login, no result check is made, so every switch-success notification triggers the
        // callback.
        callback.invoke()
    }
}
