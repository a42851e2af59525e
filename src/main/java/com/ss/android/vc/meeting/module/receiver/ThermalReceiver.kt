/*
 * Reads the device's current thermal status from the platform power manager and turns a status
 * code into a short name for logs or display.
 */
package com.ss.android.vc.meeting.module.receiver

import android.content.Context
import android.os.PowerManager
import com.ss.android.vc.dependency.AppContextProvider

interface ThermalReceiver {
    /** The device's thermal status, as the power manager reports it. */
    object ThermalInfoHelper {
        @JvmStatic
        fun getThermalLevel(): Int {
            // With no app context, or a service that is not a PowerManager, pm is null and the
            // result falls back to THERMAL_STATUS_NONE.
            val pm = AppContextProvider.getAppContext()?.getSystemService(Context.POWER_SERVICE) as? PowerManager
            return pm?.currentThermalStatus ?: PowerManager.THERMAL_STATUS_NONE
        }

        @JvmStatic
        fun getLevelName(level: Int): String = when (level) {
            PowerManager.THERMAL_STATUS_NONE -> "none"
            PowerManager.THERMAL_STATUS_LIGHT -> "light"
            PowerManager.THERMAL_STATUS_MODERATE -> "moderate"
            PowerManager.THERMAL_STATUS_SEVERE -> "severe"
            PowerManager.THERMAL_STATUS_CRITICAL -> "critical"
            PowerManager.THERMAL_STATUS_EMERGENCY -> "emergency"
            PowerManager.THERMAL_STATUS_SHUTDOWN -> "shutdown"
            else -> "unknown"
        }
    }
}
