package com.ss.android.lark.applock

import com.ss.android.lark.applock.listener.AppLockScreenConfigListener
import com.ss.android.lark.log.Log
import com.ss.android.lark.security.integrator.export.SecurityComplianceModule

/**
 * The app lock: whether the user's lock screen is on, as the IM's lock screen setting says. It
 * starts following that setting once the app has drawn its first frame.
 */
class AppLockManager private constructor() : AppLockScreenConfigListener {
    @Volatile
    private var lockEnabled = false
    @Volatile
    private var firstFrameDrawn = false

    fun onFirstFrameDraw() {
        if (firstFrameDrawn) return
        firstFrameDrawn = true
        runCatching { SecurityComplianceModule.getDependency().addLockScreenConfigListener(this) }
            .onFailure { Log.e(TAG, "cannot follow the lock screen setting: ${it.message}") }
        Log.i(TAG, "first frame drawn, lock enabled: $lockEnabled")
    }

    fun isAppLockEnabled(): Boolean = lockEnabled

    override fun onLockScreenConfigChanged(enableLockScreen: Boolean, password: String) {
        lockEnabled = enableLockScreen
        Log.i(TAG, "lock screen enabled: $enableLockScreen")
    }

    companion object {
        private const val TAG = "AppLockManager"
        private val instance = AppLockManager()

        @JvmStatic
        fun getInstance(): AppLockManager = instance
    }
}
