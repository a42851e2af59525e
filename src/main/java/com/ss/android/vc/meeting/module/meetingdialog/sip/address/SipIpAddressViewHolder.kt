package com.ss.android.vc.meeting.module.meetingdialog.sip.address

class SipIpAddressViewHolder() {
}
