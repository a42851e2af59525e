/*
 * Builds the labs dialog, or returns null when the activity is missing or finishing.
 */
package com.ss.android.vc.meeting.module.meetingdialog.labs

import android.app.Activity

/** Builds the labs dialog. */
object LabsDialogDependency {
    @JvmStatic
    fun create(activity: Activity?, listener: LabsDialogListener?): LabsDialog? =
        if (activity == null || activity.isFinishing) null else LabsDialog(activity, listener)
}
