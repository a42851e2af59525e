package com.ss.android.lark.passport.infra.listenermanage

import com.ss.android.lark.passport.signinsdk_api.account.User
import java.util.concurrent.CopyOnWriteArrayList

/** Tells the listeners of account switches that a switch is about to happen. */
object SwitchUserListenerManager {
    /** Told before the app switches from one user (a user with no id when none) to another. */
    fun interface BeforeSwitchListener {
        fun onBeforeSwitch(switchReason: Int, from: User?, to: User)
    }

    private val listeners = CopyOnWriteArrayList<BeforeSwitchListener>()

    @JvmStatic
    fun addListener(listener: BeforeSwitchListener) {
        listeners.add(listener)
    }

    @JvmStatic
    fun removeListener(listener: BeforeSwitchListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun notifyBeforeSwitch(switchReason: Int, from: User?, to: User) {
        listeners.forEach { it.onBeforeSwitch(switchReason, from, to) }
    }
}

/** Whether an account switch is under way (the container is moving to another user). */
object SwitchListenerManager {
    /** The switch state. */
    class State(private val switching: Boolean) {
        fun isSwitching(): Boolean = switching
    }

    @Volatile
    private var switching = false

    @JvmStatic
    fun setSwitching(switching: Boolean) {
        this.switching = switching
    }

    @JvmStatic
    fun getState(): State = State(switching)
}
