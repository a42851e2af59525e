/*
 * Holds a process-wide call-me switch that starts enabled; it is volatile, so a write on any
 * thread is seen by later reads.
 */
package com.ss.android.vc.meeting.module.callme

/** Whether call-me is offered. */
object CallMeHelper {
    @Volatile
    private var enabled = true

    @JvmStatic
    fun isCallMeEnabled(): Boolean = enabled

    @JvmStatic
    fun setCallMeEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
