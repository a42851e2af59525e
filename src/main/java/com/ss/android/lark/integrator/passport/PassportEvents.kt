/*
 * Keeps the listeners for sign-in, logout, user switch, login status and login environment in
 * copy-on-write lists, and tells them of events. Each listener getter goes through current(),
 * which empties every list when LarkContext returns a different application object from the one
 * last seen. That drops listeners registered under an earlier application. The notify methods read
 * the getters and call each listener, then tell login status listeners LOGGED_IN after a
 * successful login, or LOGGED_OUT after a logout that leaves no user.
 */
package com.ss.android.lark.integrator.passport

import com.ss.android.lark.passport.signinsdk_api.env.LoginEnv
import com.ss.android.lark.passport.signinsdk_api.feature.listener.login.LoginContext
import com.ss.android.lark.passport.signinsdk_api.feature.listener.login.LoginListener
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutListener
import com.ss.android.lark.passport.signinsdk_api.feature.listener.logout.LogoutResult
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener
import com.ss.android.lark.passport_api.LoginStatusListener
import com.ss.android.lark.utils.LarkContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listeners of the passport's sign-in, logout and account-switch events, and the telling of
 * them. Login status: LOGGED_IN once a user signed in, LOGGED_OUT once none is left.
 */
object PassportEvents {
    const val LOGGED_OUT = 0
    const val LOGGED_IN = 1

    private val lists = Lists()

    /** The listeners of the running application (a new start begins with none). */
    private class Lists {
        var application: Any? = null
        // Copy-on-write lists let a listener add or remove listeners while a notify loop runs,
        // because the loop walks a snapshot.
        val loginStatus = CopyOnWriteArrayList<LoginStatusListener>()
        val login = CopyOnWriteArrayList<LoginListener>()
        val logout = CopyOnWriteArrayList<LogoutListener>()
        val userSwitch = CopyOnWriteArrayList<UserSwitchListener>()
        val loginEnv = CopyOnWriteArrayList<LoginEnv.LoginEnvChangeListener>()
    }

    /**
     * The comparison is by identity, so an equal but distinct application object still clears the
     * lists; the lock keeps two threads from clearing and swapping the application at the same
     * time.
     */
    private fun current(): Lists = synchronized(lists) {
        val app = LarkContext.getApplication()
        if (lists.application !== app) {
            lists.application = app
            listOf(lists.loginStatus, lists.login, lists.logout, lists.userSwitch, lists.loginEnv).forEach { it.clear() }
        }
        lists
    }

    val loginStatusListeners get() = current().loginStatus
    val loginListeners get() = current().login
    val logoutListeners get() = current().logout
    val userSwitchListeners get() = current().userSwitch
    val loginEnvListeners get() = current().loginEnv

    fun notifyLogin(success: Boolean) {
        loginListeners.forEach { it.onLoginEnd(LoginContext(success, false)) }
        // A failed login still reaches login listeners but leaves the login status unchanged.
        if (success) loginStatusListeners.forEach { it.onLoginStatusChanged(LOGGED_IN) }
    }

    fun notifyLogout(result: LogoutResult, noUserLeft: Boolean) {
        logoutListeners.forEach { it.onLogoutEnd(result) }
        if (noUserLeft) loginStatusListeners.forEach { it.onLoginStatusChanged(LOGGED_OUT) }
    }

    fun notifySwitch(result: SwitchUserResult) {
        userSwitchListeners.forEach { it.onUserSwitchSuccess(result) }
    }
}
