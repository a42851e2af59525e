package com.ss.android.vc.meeting.module.meetingdialog.meetinginfo.pstn

import android.app.Activity
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.meeting.basedialog.SimpleBaseDialog
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/** The meeting's dial-in numbers, with the meeting's number to enter. */
class PstnInviteDialog(
    activity: Activity,
    private val meetingInfo: MeetingInfo,
    private val meetingNumber: String?,
    infos: List<PstnInviteInfo>?,
    private val fullScreen: Boolean
) : SimpleBaseDialog(
    activity,
    activity.getString(R.string.View_M_DialIn),
    (infos ?: meetingInfo.getMeetingModel().pstnInviteInfos).joinToString("\n") { "${it.name} ${it.number}" } +
        (if (meetingNumber.isNullOrEmpty()) "" else "\n$meetingNumber")
)
