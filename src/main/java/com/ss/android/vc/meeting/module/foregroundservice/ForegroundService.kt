package com.ss.android.vc.meeting.module.foregroundservice

import com.ss.android.vc.common.log.VCLogHelper

/** Whether the meeting needs to keep the app in the foreground (a call rings or runs). */
object ForegroundService {
    @Volatile
    var isForeground = false
        private set

    fun update(foreground: Boolean, reason: String) {
        isForeground = foreground
        VCLogHelper.logInfo("ForegroundService", "[update]", "foreground=$foreground, reason=$reason")
    }
}
