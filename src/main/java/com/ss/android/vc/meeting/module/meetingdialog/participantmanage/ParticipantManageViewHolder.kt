package com.ss.android.vc.meeting.module.meetingdialog.participantmanage

class ParticipantManageViewHolder() {
}
