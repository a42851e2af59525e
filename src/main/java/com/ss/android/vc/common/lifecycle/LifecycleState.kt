package com.ss.android.vc.common.lifecycle

/** Whether the app is in the foreground. */
data class LifecycleState(val isForeground: Boolean)
