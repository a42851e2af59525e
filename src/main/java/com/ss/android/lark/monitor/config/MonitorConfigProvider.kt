package com.ss.android.lark.monitor.config

import com.ss.android.lark.appsetting.api.AppSettingStore

/**
 * The monitors' settings, as the server sends them (JSON strings).
 */
object MonitorConfigProvider {
    private const val BOOT_MONITOR_CONFIG_KEY = "lark_boot_perf_monitor_config"

    @JvmStatic
    fun getBootMonitorConfig(): String? = AppSettingStore.getInstance().getString(BOOT_MONITOR_CONFIG_KEY, true)
}
