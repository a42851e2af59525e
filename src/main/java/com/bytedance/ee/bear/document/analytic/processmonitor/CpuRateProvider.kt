package com.bytedance.ee.bear.document.analytic.processmonitor

import android.os.Process
import com.bytedance.apm.util.b_2
import com.bytedance.ee.bear.document.analytic.processmonitor.entity.CpuInfo

/**
 * Samples this process's CPU time against the whole system's (Linux's /proc); each sample gives
 * the share since the previous one, the first sample 0.
 */
object CpuRateProvider {
    private var lastProcessTime = 0L
    private var lastTotalTime = 0L

    @JvmStatic
    @Synchronized
    fun getCpuRate(processName: String?, enableThread: Boolean): CpuInfo {
        val processTime = b_2.a(Process.myPid())
        val totalTime = b_2.c()
        val rate = if (lastTotalTime in 1 until totalTime) {
            (processTime - lastProcessTime).toDouble() / (totalTime - lastTotalTime)
        } else {
            0.0
        }
        lastProcessTime = processTime
        lastTotalTime = totalTime
        return CpuInfo(processName, rate)
    }
}
