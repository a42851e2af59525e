/*
 * Holds the current ScsConfig and exposes each of its dependencies both as Kotlin properties and
 * as static Java getters. Every accessor reads the config at the moment it is called, so lookups
 * made after setConfig see the new object. References that callers fetched earlier keep pointing
 * at the old one.
 */
package com.obralix.lark.emm.impl.clipboard.dependency

object ScsConfigHolder {
    /**
     * Until setConfig runs, each dependency is an empty object that only has its interface's
     * default methods.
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
    val monitorUtil: MonitorReporter
        get() = config.monitorUtil

    /**
     * JvmName renames the generated property getter so it does not clash with the explicit static
     * getScsLogger below; the other renamed properties follow the same pattern.
     */
    @get:JvmName("scsLoggerValue")
    val scsLogger: ScsLogger2
        get() = config.scsLogger

    @get:JvmName("settingValue")
    val setting: SettingsSource
        get() = config.setting

    @get:JvmName("scsStorageValue")
    val scsStorage: ScsStorage
        get() = config.scsStorage

    @get:JvmName("emmHelperValue")
    val emmHelper: EnableToggle
        get() = config.eMMHelper

    @get:JvmName("watermarkValue")
    val watermark: WatermarkListener
        get() = config.watermark

    @JvmStatic
    fun getScsLogger(): ScsLogger2 = config.scsLogger

    @JvmStatic
    fun getSetting(): SettingsSource = config.setting

    @JvmStatic
    fun getScsStorage(): ScsStorage = config.scsStorage

    @JvmStatic
    fun getEmmHelper(): EnableToggle = config.eMMHelper

    @JvmStatic
    fun getWatermark(): WatermarkListener = config.watermark

    fun setConfig(config: ScsConfig) {
        this.config = config
    }
}
