/*
 * Bundles the six dependencies that the clipboard code reads through ScsConfigHolder, so they are
 * replaced together as one unit.
 */
package com.obralix.lark.emm.impl.clipboard.dependency

class ScsConfig(
    val monitorUtil: MonitorReporter,
    val scsLogger: ScsLogger2,
    val setting: SettingsSource,
    val scsStorage: ScsStorage,
    val eMMHelper: EnableToggle,
    val watermark: WatermarkListener,
)
