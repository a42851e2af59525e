package com.ss.android.vc.dependency

import android.app.Activity
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.vc.common.lifecycle.LifecycleState
import java.util.concurrent.CopyOnWriteArrayList

/** Tells listeners when the app moves between the foreground and the background. */
interface ActivityProvider {
    fun interface AppStateListener {
        fun onAppLifecycleChanged(oldState: LifecycleState, newState: LifecycleState)
    }

    companion object {
        private val listeners = CopyOnWriteArrayList<AppStateListener>()

        @Volatile
        private var state = LifecycleState(false)

        init {
            AppLifecycle.getInstance().addStateListener { foreground -> onAppStateChanged(foreground) }
        }

        @JvmStatic
        fun addAppStateListener(listener: AppStateListener) {
            if (!listeners.contains(listener)) listeners.add(listener)
        }

        @JvmStatic
        fun removeAppStateListener(listener: AppStateListener) {
            listeners.remove(listener)
        }

        /** Takes the app's foreground state from the app's lifecycle and tells each listener of a change. */
        @JvmStatic
        fun onAppStateChanged(foreground: Boolean) {
            val old = state
            val now = LifecycleState(foreground)
            state = now
            listeners.forEach { it.onAppLifecycleChanged(old, now) }
        }

        @JvmStatic
        fun getTopActivity(): Activity? = AppLifecycle.getInstance().getTopActivity()
    }
}
