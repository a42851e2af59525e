package com.ss.android.vc.meeting.module.meetingdialog.info

/** The meeting info dialog's view. */
interface DialogInfoView {
    /** Told when the info dialog closes. */
    interface Listener {
        fun onInfoDialogDismissed() {
        }
    }
}
