package com.obralix.lark.emm.impl.clipboard.dependency

object ScsConfigHolder {
    /**
     * Until setConfig runs, every dependency uses its interface defaults. That means logging to
     * Log, copy and paste denied, and the toggle off.
     */
    private var config: ScsConfig = ScsConfig(
        monitorUtil = object : MonitorReporter {
        },
        scsLogger = object : ScsLogger2 {
        },
        setting = object : SettingsSource {
        },
        scsStorage = object : ScsStorage {
        },
        eMMHelper = object : EnableToggle {
        },
        watermark = object : WatermarkListener {
        }
    )
    /**
     * Each getter reads config on every access, so callers see a replacement after setConfig. A
     * caller that keeps the returned object keeps the old one.
     */
    val monitorUtil: MonitorReporter
        get() = config.monitorUtil

    val scsLogger: ScsLogger2
        get() = config.scsLogger

    val setting: SettingsSource
        get() = config.setting

    val scsStorage: ScsStorage
        get() = config.scsStorage

    val emmHelper: EnableToggle
        get() = config.eMMHelper

    val watermark: WatermarkListener
        get() = config.watermark

    fun setConfig(config: ScsConfig) {
        this.config = config
    }
}
