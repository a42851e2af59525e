package com.ss.android.vc.meeting.module.joinmeetingauth

class JoinMeetingAuthViewHolder() {
}
