package com.ss.android.vc.meeting.module.meetingdialog.labs

/** The pad dialog's labs (effects) page. */
interface LabsViewHolder {
    fun onFullscreenChanged(fullscreen: Boolean, animate: Boolean)

    fun onDialogHidden(animate: Boolean)
}
