/*
 * Moves the meeting into window display mode. showFloatWindow records the launch type, switches
 * the mode on the meeting info, and then reports the old and new modes to the root control.
 * checkActivityState lets callers test an activity first.
 */
package com.ss.android.vc.meeting.module.floatingwindow

import com.ss.android.vc.meeting.module.floatingwindow.FloatWindowLaunchType
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import android.app.Activity
import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class FloatingWindowControl(meetingService: MeetingService, controlFacade: FloatingWindowControlFacade) :
    MeetingControl<IControlListener, FloatingWindowControlFacade>(meetingService, controlFacade), IFloatingWindowControl {
    /** Whether the activity may show the floating window: it must be alive (null when unknown). */
    override fun checkActivityState(activity: Activity, time: Long): Boolean? =
        if (time < 0) null else !activity.isFinishing && !activity.isDestroyed

    /**
     * The type from the latest showFloatWindow call, null before any call; only this class can
     * write it.
     */
    @Volatile
    var lastLaunchType: FloatWindowLaunchType? = null
        private set

    /** Moves the meeting into the floating window. */
    override fun showFloatWindow(meetingId: Long, launchType: FloatWindowLaunchType) {
        lastLaunchType = launchType
        val meetingInfo = meetingService.getMeetingInfo()
        // Read before the switch so the root control hears which mode was left; when the mode was
        // already WINDOW, both reported modes are the same.
        val lastMode = meetingInfo.getDisplayMode()
        meetingInfo.setDisplayMode(DisplayMode.WINDOW)
        meetingService.getControlContainer().getRootControl()?.dispatchDisplayModeChange(lastMode, DisplayMode.WINDOW)
    }
}
