package com.ss.android.vc.meeting.module.meetingdialog.pstn.guide

class PhoneInviteGuideViewHolder() {
}
