package com.ss.android.vc.framework.window

import com.ss.android.vc.meeting.framework.manager.MeetingManager

/** Whether the meeting shows in the floating window. */
class FloatWindowManager private constructor() {
    companion object {
        @JvmField
        val Instance: FloatWindowManager = FloatWindowManager()
    }

    fun isFloatWindowMode(): Boolean = MeetingManager.getInstance().isFloatWindowShowing(false)
}
