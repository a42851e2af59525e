/*
 * Once the feature gate allows it at launch, measures how long the app takes to reach a steady run
 * of idle CPU samples, and opens timed monitor windows. launch loads the JSON config, opens the
 * start-scene window and records a CPU baseline. It then opens a fresh window on each return to
 * the foreground and registers for CPU samples. Each sample feeds a consecutive-idle counter; when
 * it reaches the threshold, CPU deltas since the baseline are computed, an event is reported and
 * the callback unregisters. Windows are guarded by isMonitoring, which ScheduleEndRunnable clears
 * after bootMonitorIntervalInMills, and by a 10 s spacing rule.
 */
package com.ss.android.lark.monitor.task

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import com.bytedance.apm.util.b_2
import com.google.gson.Gson
import com.norriren.framework.launch.task.AsyncLaunchTask
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.appcontext.applifecycle.AppLifecycle
import com.ss.android.lark.appcontext.applifecycle.AppLifecycleListener
import com.ss.android.lark.appcontext.applifecycle.AppStartTimeHelper
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.log.Log
import com.ss.android.lark.monitor.callback.CpuCallbackManager
import com.ss.android.lark.monitor.config.MonitorConfigProvider
import com.ss.android.lark.monitor.setting.PerfMonitorConfig
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject

class InitBootPerfMonitorTask : AsyncLaunchTask<Any>(), CpuCallbackManager.ICpuCallback {

    /**
     * Written only by the lifecycle listener on foreground changes; ScheduleEndRunnable reads it
     * when a window ends.
     */
    @JvmField
    var isForeground = AtomicBoolean(false)
    /**
     * True from an accepted scheduleMonitor call until its ScheduleEndRunnable runs, so windows
     * never overlap.
     */
    @JvmField
    var isMonitoring = AtomicBoolean(false)
    /**
     * elapsedRealtime of the last accepted window start; at 0, the first call passes once 10 s
     * have elapsed since device boot.
     */
    private var lastScheduleTime = 0L
    /**
     * Consecutive samples below the idle threshold; reset by a busy sample and after reporting.
     */
    private var idleCount = 0
    /**
     * Defaults until launch stores the loaded config, which onSampleTaskCallback reads for its
     * thresholds.
     */
    private var config = PerfMonitorConfig()
    /**
     * One shared instance: the start call writes the baseline into it and the end call writes
     * results into the same object.
     */
    private var cpuData = CpuData()

    override fun launch(context: Context?) {
        // 判断FG是否允许
        if (!FeatureGatingModule.getFeatureGatingService()
                .isEnable(BOOT_CPU_MONITOR_ENABLED_GATING_KEY)) {
            // Gate off: no window, baseline, listener or CPU callback is set up.
            return
        }
        // 解析config
        val monitorConfig = loadConfig() ?: return
        Log.i(TAG, "InitBootPerfMonitorTask start, config = ${monitorConfig?.cpuIdleTimesThreshold}, ${monitorConfig?.cpuIdleFrequencyThreshold} ," +
                "${monitorConfig?.bootMonitorIntervalInMills}")
        // Stored before the CPU callback is registered, so samples use the loaded thresholds.
        config = monitorConfig
        // 检测 start 30s
        scheduleMonitor(SCENE_MAIN_START_30S, monitorConfig)

        // Baseline for the usage and speed computed when idle is reached.
        collectCpuData(true)

        AppLifecycle.getInstance().addLifecycleListener(object : AppLifecycleListener {
            override fun onAppLifecycleChanged(
                oldState: AppLifecycleListener.AppLifecycleState,
                newState: AppLifecycleListener.AppLifecycleState
            ) {
                // Only a change in the foreground flag counts; state changes that keep the same
                // flag are ignored.
                if (newState.isForeground != oldState.isForeground) {
                    isForeground.set(newState.isForeground)
                    // Posted to a pool thread, so scheduleMonitor runs ScheduleStartRunnable
                    // inline there; a return within 10 s of the previous window is only logged.
                    if (newState.isForeground) {
                        // 前台切换，设置 background -> foreground 期间的 perf trace 开启
                        CoreThreadPool.getDefault().scheduleThreadPool.execute(
                            FrontMonitorRunnable(
                                this@InitBootPerfMonitorTask,
                                monitorConfig
                            )
                        )
                    }
                }
            }
        })

        // 监听 cpu idle
        CpuCallbackManager.getInstance().registerCallback(this)
    }

    /**
     * Never returns null: an empty string, a parse exception or a null Gson result all yield a
     * default PerfMonitorConfig.
     */
    private fun loadConfig(): PerfMonitorConfig? {
        var perfMonitorConfig: PerfMonitorConfig? = null
        val jsonConfig = MonitorConfigProvider.getBootMonitorConfig()
        if (!TextUtils.isEmpty(jsonConfig)) {
            try {
                perfMonitorConfig =
                    Gson().fromJson(jsonConfig, PerfMonitorConfig::class.java)
            } catch (e: Exception) {
                Log.e(
                    TAG,
                    "getMonitorConfig parse error!"
                )
            }
        } else {
            Log.i(TAG, "get PerfMonitorConfig is empty!")
        }
        perfMonitorConfig?.let {
            return perfMonitorConfig
        } ?: return PerfMonitorConfig()
    }

    /**
     * With isStart, records elapsedRealtime plus the values of b_2.e() and b_2.c() as the
     * baseline. Otherwise it divides deltas. For example, an app delta of 200 over a total delta
     * of 1000 gives cpuUsage 0.2. The same 200 over 5000 ms gives 200*1000/5000 = 40, which is
     * then divided by b_2.a(100L).
     */
    private fun collectCpuData(isStart: Boolean): CpuData {
        val realtime = SystemClock.elapsedRealtime()
        val appCpuTime = b_2.e()
        val totalCpuTime = b_2.c()
        if (isStart) {
            with(cpuData) {
                startTime = realtime
                this.appCpuTime = appCpuTime
                this.totalCpuTime = totalCpuTime
            }
        } else if (totalCpuTime - cpuData.totalCpuTime > 0) {
            with(cpuData) {
                // Deltas are Long; toFloat before dividing keeps the fraction.
                cpuUsage = (appCpuTime - this.appCpuTime).toFloat() / (totalCpuTime - cpuData.totalCpuTime)
                cpuSpeed = ((appCpuTime - this.appCpuTime) * 1000).toFloat() / (realtime - startTime) / b_2.a(100L)
            }
        }
        Log.i(
            TAG, "triggerCpuDataCollect ${if (isStart) "start" else "end"}, " +
                    "cpuUsage=${cpuData.cpuUsage}, cpuSpeed=${cpuData.cpuSpeed}, " +
                    "appCpuTime=$appCpuTime, totalCpuTime=$totalCpuTime"
        )

        // Returns the shared object itself, so later calls change what callers hold.
        return cpuData
    }

    /**
     * With cpuIdleTimesThreshold 3, the samples idle, idle, busy, idle, idle, idle report on the
     * sixth sample.
     */
    override fun onSampleTaskCallback(cpuAverage: Float) {
        if (cpuAverage < config.cpuIdleFrequencyThreshold) {
            idleCount++
        } else {
            idleCount = 0
        }
        if (idleCount >= config.cpuIdleTimesThreshold) {
            // 连续 cpu idle 达到阈值次数，结束并上报
            val duration = SystemClock.uptimeMillis() - AppStartTimeHelper.getAppStartUptime()
            val cpuData = collectCpuData(false)
            reportIdleCpu(duration, cpuAverage, cpuData.cpuUsage, cpuData.cpuSpeed)
            // Unregistering makes the report happen at most once per registration.
            CpuCallbackManager.getInstance().unregisterCallback(this)
            idleCount = 0
        }
    }

    fun scheduleMonitor(scene: String, config: PerfMonitorConfig) {
        // Example: a window started at 20000 ms blocks calls until 30000 ms, and also while
        // isMonitoring is still true.
        if (!isMonitoring.get() && SystemClock.elapsedRealtime() - lastScheduleTime >= 10 * 1000) {// 10s 内没有执行
            isMonitoring.set(true)
            val startTime = SystemClock.elapsedRealtime()
            Log.i(
                TAG,
                "scheduleMonitor start monitor, scene = $scene, thread=${Thread.currentThread().name}"
            )
            val startRunnable = ScheduleStartRunnable(scene)
            // On the main thread the start call moves to the pool; on any other thread it runs
            // inline before the end is scheduled.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                CoreThreadPool.getDefault().scheduleThreadPool.execute(startRunnable)
            } else {
                startRunnable.run()
            }
            // Clears isMonitoring after bootMonitorIntervalInMills, letting a later call open a
            // new window.
            CoreThreadPool.getDefault().scheduleThreadPool.schedule(
                ScheduleEndRunnable(scene, this, startTime), config.bootMonitorIntervalInMills,
                TimeUnit.MILLISECONDS
            )
            // The 10 s spacing is measured from the window's start time, taken before the start
            // runnable ran.
            lastScheduleTime = startTime
        } else {
            Log.w(
                TAG,
                "scheduleMonitor monitor too frequently, scene = $scene, hasStart=${isMonitoring.get()}"
            )
        }
    }

    /**
     * Sends the idle duration, the triggering sample and the computed usage and speed as one
     * statistics event.
     */
    private fun reportIdleCpu(
        duration: Long,
        cpuAverage: Float,
        usage: Float,
        speed: Float
    ) {
        val param = JSONObject()
        param.put("cpu_idle_cost", duration)
        param.put("idle_cpu_usage", cpuAverage)
        param.put("average_cpu_usage", usage)
        param.put("average_cpu_speed", speed)
        com.ss.android.lark.statistics.Statistics.sendEvent(
            EVENT_PERF_BOOT_CPU_IDLE_STAGE_DEV,
            param
        )
    }

    /**
     * cpu采样数据
     */
    data class CpuData(
            var startTime: Long = 0,
            var appCpuTime: Long = 0,
            var totalCpuTime: Long = 0,
            var cpuUsage: Float = 0f,
            var cpuSpeed: Float = 0f,
    )

    companion object {
        const val TAG = "InitBootPerfMonitorTask"
        private const val BOOT_CPU_MONITOR_ENABLED_GATING_KEY = "lark.android.core.boot_cpu_monitor_enabled"
        private const val SCENE_MAIN_START_30S = "main_start_30_sec"
        /**
         * Public so that FrontMonitorRunnable can pass it.
         */
        const val SCENE_MAIN_FRONT_30S = "main_front_30_sec"
        private const val EVENT_PERF_BOOT_CPU_IDLE_STAGE_DEV = "perf_boot_cpu_idle_stage_dev"
    }
}
