package com.ss.android.lark.mail.impl.utils

import android.os.SystemClock
import java.util.concurrent.ConcurrentHashMap

/**
 * Tells a second tap on the same action within half a second, so it is not run twice.
 */
object FastClickHelper {
    enum class FastClickKey {
        MESSAGE_LIST_STRANGER_ACTION
    }

    private const val INTERVAL_MS = 500L
    private val lastClicks = ConcurrentHashMap<FastClickKey, Long>()

    @JvmStatic
    fun isFastClick(key: FastClickKey): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks.put(key, now)
        return last != null && now - last < INTERVAL_MS
    }
}
