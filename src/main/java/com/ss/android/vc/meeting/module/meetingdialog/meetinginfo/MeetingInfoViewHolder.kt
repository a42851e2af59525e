/*
 * Supplies MeetingInfoDialogView with the meeting info layout and its log tag. The top bar host is
 * first passed through BaseMeetingDialog.hostOf. The popup that creates this holder is passed as
 * its BaseDialog3.
 */
package com.ss.android.vc.meeting.module.meetingdialog.meetinginfo

import android.app.Activity
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.meeting.basedialog.BaseDialog3
import com.ss.android.vc.meeting.module.base.MeetingInfoDialogView
import com.ss.android.vc.meeting.module.topbar.MeetingTopBarView.MeetingTopBarHost

/**
 * 会议信息页面ViewHolder
 */
class MeetingInfoViewHolder(
    activity: Activity,
    viewDependency: MeetingTopBarHost,
    baseDialog: BaseDialog3
) : MeetingInfoDialogView(activity, com.ss.android.vc.meeting.module.topbar.BaseMeetingDialog.hostOf(viewDependency), baseDialog) {

    private val tag: String = "MeetingInfoViewHolder"

    /**
     * The getter returns the fixed tag on every read.
     */
    override val logTag: String get() {
        return tag
    }

    override val layoutId: Int get() {
        return R.layout.vc_meeting_info_dialog_layout
    }
}
