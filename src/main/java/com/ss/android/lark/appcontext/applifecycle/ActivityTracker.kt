package com.ss.android.lark.appcontext.applifecycle

import android.app.Activity

/** The page the user sees now, as the app lifecycle follows it. */
class ActivityTracker private constructor() {
    fun currentActivity(): Activity? = AppLifecycle.get().topActivity()

    companion object {
        private val instance = ActivityTracker()

        @JvmStatic
        fun get(): ActivityTracker = instance
    }
}
