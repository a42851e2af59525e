package com.ss.android.vc.common.utils

object ThreadUtils {
    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) = ThreadUtils2.postDelayed(runnable, delayMillis)

    @JvmStatic
    fun runOnUIThread(runnable: Runnable) = ThreadUtils2.runOnUiThread(runnable)
}
