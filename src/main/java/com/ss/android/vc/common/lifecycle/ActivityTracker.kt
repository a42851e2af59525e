package com.ss.android.vc.common.lifecycle

import android.app.Activity
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle

/** The app's activities as the app's lifecycle tracks them. */
object ActivityTracker {
    @JvmStatic
    val isForeground: Boolean
        get() = AppLifecycle.getInstance().isForeground()

    @JvmStatic
    fun getTopActivity(): Activity? = AppLifecycle.getInstance().getTopActivity()

    @JvmStatic
    fun getCurrentActivity(): Activity? = AppLifecycle.getInstance().getTopActivity()
}
