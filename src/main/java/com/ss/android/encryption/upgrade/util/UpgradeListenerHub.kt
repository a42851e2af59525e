/*
 * Gives the upgrade access to the passport through the security module's dependency, which is
 * fetched afresh on every call, so neither the hub nor its dispatcher holds state. The users
 * property turns a null list into an empty one, and the dispatcher passes listeners straight to
 * the dependency's registration methods.
 */
package com.ss.android.encryption.upgrade.util

import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport.signinsdk_api.feature.listener.login.LoginListener
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.UserSwitchListener
import com.ss.android.lark.security.integrator.export.SecurityComplianceModule

/** What the encryption upgrade reads of the passport: its users, and sign-in and switch events. */
class UpgradeListenerHub private constructor() {
    /** Registers the upgrade's passport listeners. */
    class Dispatcher {
        fun addLoginListener(listener: LoginListener) = SecurityComplianceModule.getDependency().registerLoginListener(listener)

        fun addUserSwitchListener(listener: UserSwitchListener) =
            SecurityComplianceModule.getDependency().registerUserSwitchListener(listener)
    }

    /** The signed-in users. */
    val users: List<User>
        get() = SecurityComplianceModule.getDependency().allUser.orEmpty()

    companion object {
        // The hub and the dispatcher are both created when the companion is initialised, and the
        // getters return them unchanged.
        private val instance = UpgradeListenerHub()
        private val dispatcher = Dispatcher()

        @JvmStatic
        fun getInstance(): UpgradeListenerHub = instance

        @JvmStatic
        fun getDispatcher(): Dispatcher = dispatcher
    }
}
