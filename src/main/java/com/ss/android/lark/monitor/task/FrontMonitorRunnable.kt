/*
 * When run, asks the given InitBootPerfMonitorTask to schedule a monitor window for the
 * foreground-return scene.
 */
package com.ss.android.lark.monitor.task

import com.ss.android.lark.monitor.setting.PerfMonitorConfig

class FrontMonitorRunnable(
    private val task: InitBootPerfMonitorTask,
    private val config: PerfMonitorConfig
) : Runnable {

    override fun run() {
        // The window is skipped by scheduleMonitor if another is still open or one started under
        // 10 s ago.
        task.scheduleMonitor(InitBootPerfMonitorTask.SCENE_MAIN_FRONT_30S, config)
    }
}
