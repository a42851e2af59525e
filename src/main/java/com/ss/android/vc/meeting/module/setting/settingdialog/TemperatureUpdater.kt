/*
 * Runnable that writes the captured CPU and battery temperatures, plus the current thermal level
 * name, into the holder's info switch as three text lines.
 */
package com.ss.android.vc.meeting.module.setting.settingdialog

import com.ss.android.vc.meeting.module.receiver.ThermalReceiver

class TemperatureUpdater(private val cpuTemperature: Double, private val batteryTemperature: Float, private val holder: OtherSettingsViewHolder) : Runnable {
    override fun run() {
        // The temperatures are fixed at construction, but the thermal level is queried at run
        // time, so the values may come from different moments.
        val str = "cpuTemperature: ${cpuTemperature} °C\nbatteryTemperature: ${batteryTemperature} °C\nlevel: ${ThermalReceiver.ThermalInfoHelper.getLevelName(ThermalReceiver.ThermalInfoHelper.getThermalLevel())}"
        holder.infoSwitch?.setContent(str)
    }
}
