package com.ss.android.vc.meeting.module.meetingdialog.meetinginfo.pstn

import android.app.Activity
import android.content.Context
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/** Builds the dial-in dialog, shown over the context given. */
class PstnInviteDialogBuilder(
    private val activity: Activity,
    private val meetingInfo: MeetingInfo?,
    private val meetingNumber: String?,
    private val infos: List<PstnInviteInfo>?,
    private val forceDialog: Boolean
) {
    private var context: Context? = activity

    fun withContext(context: Context?) = apply { this.context = context }

    /** Shows the dialog (requested at the given time); nothing without a meeting. */
    fun showAt(requestTime: Long) {
        val host = (context as? Activity) ?: activity
        val meeting = meetingInfo ?: return
        PstnInviteDialog(host, meeting, meetingNumber, infos, forceDialog).show(requestTime)
    }
}
