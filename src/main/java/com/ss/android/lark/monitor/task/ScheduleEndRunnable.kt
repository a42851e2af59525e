/*
 * When a window's delay expires, passes the scene and the current foreground flag to a_2.a().a and
 * logs the window's length. It then clears isMonitoring so scheduleMonitor accepts the next
 * window.
 */
package com.ss.android.lark.monitor.task

import android.os.SystemClock
import com.bytedance.apm6.cpu.a_2
import com.ss.android.lark.log.Log

class ScheduleEndRunnable(
        private val scene: String,
        private val task: InitBootPerfMonitorTask,
        private val startTime: Long
) : Runnable {
    override fun run() {
        a_2.a().a(scene, task.isForeground.get())
        Log.i(
                InitBootPerfMonitorTask.TAG, "scheduleMonitor end monitor, scene = $scene, cost = " +
                (SystemClock.elapsedRealtime() - startTime)
        )
        task.isMonitoring.set(false)
    }
}
