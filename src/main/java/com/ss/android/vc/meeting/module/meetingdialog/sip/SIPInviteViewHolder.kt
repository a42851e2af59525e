package com.ss.android.vc.meeting.module.meetingdialog.sip

class SIPInviteViewHolder() {
}
