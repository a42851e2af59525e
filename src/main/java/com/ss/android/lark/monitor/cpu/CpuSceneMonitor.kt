package com.ss.android.lark.monitor.cpu

import android.os.Process
import android.os.SystemClock

/** The CPU time that the app's process has used, in clock ticks. */
object CpuSceneMonitor {
    /** The process's CPU time in ticks (milliseconds times the tick rate). */
    @JvmStatic
    fun getCpuTimesN(): Float = Process.getElapsedCpuTime() * getCpuTickN() / 1000f

    /** Clock ticks per second. */
    @JvmStatic
    fun getCpuTickN(): Long = 100L

    @JvmStatic
    fun uptime(): Long = SystemClock.elapsedRealtime()
}
