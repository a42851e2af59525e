package com.ss.android.vc.common.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.ss.android.lark.log.Log

/** A main-thread handler (or one on the given looper) whose slow messages are logged. */
class VcMonitorableHandler @JvmOverloads constructor(looper: Looper = Looper.getMainLooper()) : Handler(looper) {
    override fun dispatchMessage(msg: Message) {
        val start = android.os.SystemClock.uptimeMillis()
        super.dispatchMessage(msg)
        val cost = android.os.SystemClock.uptimeMillis() - start
        if (cost > SLOW_MILLIS) Log.w("VcMonitorableHandler", "slow message: ${msg.callback ?: msg.what} took ${cost}ms")
    }

    companion object {
        private const val SLOW_MILLIS = 200
    }
}
