package com.ss.android.vc.meeting.module.multi.whiteboard

import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.mvpBase.MvpControl

interface WhiteboardControl : MvpControl {
    fun isActive(): Boolean

    /** The shared whiteboard, or null when none is shared. */
    fun getWhiteboardInfo(): WhiteboardInfo?
}
