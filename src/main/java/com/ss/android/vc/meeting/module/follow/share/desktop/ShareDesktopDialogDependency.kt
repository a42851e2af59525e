/*
 * Creates the share-screen dialog for the bottom bar, titled with the share-screen string and the
 * meeting title.
 */
package com.ss.android.vc.meeting.module.follow.share.desktop

import android.app.Activity
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.basedialog.SimpleBaseDialog
import com.ss.android.vc.meeting.module.bottombar.BaseBottomBarViewControl
import com.ss.android.vc.meeting.module.bottombar.BottomBarPanelView

/** Builds the dialog that shares the desktop of a room. */
object ShareDesktopDialogDependency {
    /**
     * Gives null when there is no activity or the activity is finishing; a null dependency leaves
     * the meeting title null.
     */
    @JvmStatic
    fun create(activity: Activity?, control: BaseBottomBarViewControl, dependency: BottomBarPanelView.BottomBarMeetingView?): BaseDialog2? =
        if (activity == null || activity.isFinishing) null
        else SimpleBaseDialog(activity, activity.getString(R.string.View_M_ShareScreen), dependency?.getMeetingTitle())
}
