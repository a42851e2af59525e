/*
 * When run, passes the scene name to a_2.a().c; scheduleMonitor creates and runs it.
 */
package com.ss.android.lark.monitor.task

import com.bytedance.apm6.cpu.a_2

class ScheduleStartRunnable(private val scene: String) : Runnable {
    override fun run() {
        a_2.a().c(scene)
    }
}
