/*
 * What callers of FloatingWindowControl use: an activity check that can answer null, and the move
 * into the floating window.
 */
package com.ss.android.vc.meeting.module.floatingwindow

import com.ss.android.vc.meeting.module.floatingwindow.FloatWindowLaunchType
import android.app.Activity
import com.ss.android.vc.mvpBase.MvpControl

interface IFloatingWindowControl : MvpControl {
    fun checkActivityState(activity: Activity, time: Long): Boolean?

    fun showFloatWindow(meetingId: Long, launchType: FloatWindowLaunchType)
}
