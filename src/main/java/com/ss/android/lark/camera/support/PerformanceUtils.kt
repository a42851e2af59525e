/*
 * Returns one CPU usage figure, capped at 1.0 and rounded to two decimals, and falls back to 1.0
 * when reading it throws.
 */
package com.ss.android.lark.camera.support

import com.bytedance.apm.util.b_2
import com.ss.android.lark.log.Log
import com.ss.android.lark.monitor.callback.CpuCallbackManager
import java.util.Locale

object PerformanceUtils {

    private const val TAG = "PerformanceUtils"

    @JvmStatic
    fun getCpuUsage(): Double {
        // Starts at 1.0, so an exception anywhere in the try returns 1.0.
        var cpuUsage = 1.0
        try {
            val totalCpuUsage = CpuCallbackManager.getInstance().getTotalCpuUsage()
            // Clamped to at least 1, so the division below never divides by zero.
            val cpuCoreNum = b_2.d().coerceAtLeast(1)
            cpuUsage = totalCpuUsage / cpuCoreNum
            cpuUsage = cpuUsage.coerceAtMost(1.0)
            val format = String.format(Locale.US, "%.2f", cpuUsage)
            cpuUsage = format.toDouble()
            Log.i(TAG, "getCpuUsage, total usage:$totalCpuUsage, cpuCoreNum:$cpuCoreNum, cpuUsage:$cpuUsage")
        } catch (e: Exception) {
            Log.e(TAG, "getCpuUsage failed:$e")
        }
        return cpuUsage
    }
}
