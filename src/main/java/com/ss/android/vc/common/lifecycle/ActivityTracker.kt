package com.ss.android.vc.common.lifecycle

import android.app.Activity
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle

/** The app's activities as the app's lifecycle tracks them. */
object ActivityTracker {
    @JvmStatic
    val isForeground: Boolean
        get() = AppLifecycle.getInstance().isForeground()

    /** The top activity, or null when none is shown (the lifecycle's own type, unchecked). */
    @JvmStatic
    fun getTopActivity() = AppLifecycle.getInstance().getTopActivity()

    @JvmStatic
    fun getCurrentActivity(): Activity? = AppLifecycle.getInstance().getTopActivity()
}
