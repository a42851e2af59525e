package com.ss.android.vc.meeting.module.meetingdialog.camera

class ToggleCameraConfirmViewHolder() {
}
