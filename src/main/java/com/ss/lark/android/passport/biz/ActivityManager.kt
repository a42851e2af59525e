package com.ss.lark.android.passport.biz

import android.app.Activity
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle

/** The app's activities as passport needs them: the one on top. */
class ActivityManager private constructor() {
    val topActivity: Activity?
        get() = AppLifecycle.getInstance().topActivity

    companion object {
        private val INSTANCE = ActivityManager()

        @JvmStatic
        fun getInstance(): ActivityManager = INSTANCE
    }
}
