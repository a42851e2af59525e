package com.ss.android.lark.applock.listener

/** Told when the lock screen is turned on or off, with its password. */
interface AppLockScreenConfigListener {
    fun onLockScreenConfigChanged(enableLockScreen: Boolean, password: String)
}
