package com.ss.android.vc.meeting.module.meetingdialog.participantmanage

import android.app.Activity
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.basedialog.SimpleBaseDialog
import com.ss.android.vc.meeting.module.bottombar.BottomBarPanelView

/** Builds the participant management dialog (the tab given by index): the meeting's participants, a row each (name, or id). */
object ParticipantManageDialogDependency {
    @JvmStatic
    fun create(activity: Activity, dependency: BottomBarPanelView.BottomBarMeetingView, tabIndex: Int): BaseDialog2? =
        if (activity.isFinishing) null
        else SimpleBaseDialog(activity, activity.getString(R.string.View_M_Participants),
            dependency.getParticipants().joinToString("\n") { it.sortName ?: it.id ?: "" })
}
