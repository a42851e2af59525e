package com.ss.android.lark.applock.listener

/** Told when lean mode is turned on or off. */
interface AppLockLeanModeListener {
    fun onLeanModeChanged(isChange: Boolean)
}
