/*
 * Builds the room system invite dialog, titled with a localized string and the meeting's title. It
 * returns null instead when the activity is null or finishing, or when no meeting view is given.
 */
package com.ss.android.vc.meeting.module.meetingdialog.sip

import android.app.Activity
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.basedialog.SimpleBaseDialog
import com.ss.android.vc.meeting.module.bottombar.BottomBarPanelView

/** Builds the room system invite dialog. */
object SipDialogDependency {
    @JvmStatic
    fun create(activity: Activity?, dependency: BottomBarPanelView.BottomBarMeetingView?): BaseDialog2? =
        if (activity == null || activity.isFinishing || dependency == null) null
        else SimpleBaseDialog(activity, activity.getString(R.string.View_M_InviteRoomSystem), dependency.getMeetingTitle())
}
