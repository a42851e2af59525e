package com.ss.android.vc.apm

/** Switches of the meeting module's performance reports. */
object ApmConfig {
    /** Whether VCLogHelper counts lines per minute (off unless a test or setting turns it on). */
    @JvmField
    var logStatisticsEnabled: Boolean = false
}
