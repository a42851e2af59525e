package com.ss.android.vc.common.utils

import com.ss.android.lark.log.Log
import com.ss.android.vc.dependency.AppContextProvider

/** Debug checks: a failed check is logged, never thrown, so a release run goes on. */
object AssertUtils {
    private const val TAG = "AssertUtils"

    @JvmStatic
    fun isEnabled(): Boolean = isDebug()

    @JvmStatic
    fun isDebug(): Boolean = (AppContextProvider.getAppContext().applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @JvmStatic
    fun assertTrue(condition: Boolean, message: String?) {
        if (!condition) fail(message)
    }

    @JvmStatic
    fun fail(message: String?) {
        Log.e(TAG, message, IllegalStateException(message))
    }
}
