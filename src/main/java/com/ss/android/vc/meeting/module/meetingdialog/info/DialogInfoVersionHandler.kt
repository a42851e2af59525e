/*
 * Creates the meeting info dialog, with a title from resources and the creating id as its content,
 * and passes its dismissal on to an optional listener.
 */
package com.ss.android.vc.meeting.module.meetingdialog.info

import android.app.Activity
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.basedialog.SimpleBaseDialog

/** Builds the meeting info dialog of the meeting being created or joined. */
object DialogInfoVersionHandler {
    @JvmStatic
    fun create(activity: Activity?, creatingId: String?, listener: DialogInfoView.Listener?): BaseDialog2? {
        // Returns null for a missing or finishing activity, so callers must cope with getting no
        // dialog.
        if (activity == null || activity.isFinishing) return null
        val dialog = SimpleBaseDialog(activity, activity.getString(R.string.View_M_MeetingInfo), creatingId)
        // The listener is read when the dialog closes; if it is null, dismissal does nothing more.
        dialog.setOnDismissListener(BaseDialog2.OnDismissListener { listener?.onInfoDialogDismissed() })
        return dialog
    }
}
