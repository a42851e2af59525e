package com.ss.android.vc.meeting.utils

/** The kind of call the user is in, for the system's call status. */
object UserCallStatusMonitor {
    @Volatile
    private var callType = 0

    @JvmStatic
    fun setCallType(type: Int) {
        callType = type
    }

    @JvmStatic
    fun getCallType(): Int = callType
}
