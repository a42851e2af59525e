package com.ss.android.vc.meeting.module.meetingdialog.labs

import android.app.Activity
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.meeting.basedialog.SimpleBaseDialog

/** The labs dialog: the camera's effects, over the meeting page. */
class LabsDialog(activity: Activity, private var listener: LabsDialogListener?) :
    SimpleBaseDialog(activity, activity.getString(R.string.View_VM_Labs), null) {
    private var lastRequestTime = 0L

    override fun show(requestTime: Long) {
        lastRequestTime = requestTime
        show()
    }

    /** Shows the dialog again for a new request, with the listener of that request. */
    fun reshow(requestTime: Long, listener: LabsDialogListener?) {
        this.listener = listener
        dismiss()
        show(requestTime)
    }

    /** The effects changed: the meeting is told to list them again. */
    fun refresh() {
        listener?.refreshEffects()
    }

    override fun dismiss() {
        super.dismiss()
    }
}
