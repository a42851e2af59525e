package com.ss.android.vc.meeting.module.meetingdialog.labs

interface LabsViewHolder {
}
