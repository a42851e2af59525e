package com.ss.android.lark.monitor.setting

import com.google.gson.annotations.SerializedName

/**
 * The boot CPU monitor's setting: CPU counts as idle below cpuIdleFrequencyThreshold (share of all
 * CPU time), boot ends after cpuIdleTimesThreshold idle samples in a row, and each monitor window
 * lasts bootMonitorIntervalInMills.
 */
data class PerfMonitorConfig(
    @SerializedName("cpu_idle_times_threshold")
    val cpuIdleTimesThreshold: Int = 5,
    @SerializedName("cpu_idle_frequency_threshold")
    val cpuIdleFrequencyThreshold: Float = 0.1f,
    @SerializedName("boot_monitor_interval_in_mills")
    val bootMonitorIntervalInMills: Long = 30_000L,
)
