/*
 * Stores the elapsed-realtime clock at start() and later reports the time since then in any unit;
 * that clock keeps counting while the device sleeps.
 */
package com.ss.android.lark.qrcode.statistics

import android.os.SystemClock
import java.util.concurrent.TimeUnit

/** Measures the time since a scan started. */
class ScanTimer private constructor(private val startNanos: Long) {
    /**
     * TimeUnit.convert truncates, so 1,999,999 ns gives 1 in milliseconds.
     */
    fun elapsed(unit: TimeUnit): Long =
        unit.convert(SystemClock.elapsedRealtimeNanos() - startNanos, TimeUnit.NANOSECONDS)

    companion object {
        @JvmStatic
        fun start(): ScanTimer = ScanTimer(SystemClock.elapsedRealtimeNanos())
    }
}
