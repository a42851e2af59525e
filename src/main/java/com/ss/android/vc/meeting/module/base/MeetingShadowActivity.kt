package com.ss.android.vc.meeting.module.base

object MeetingShadowActivity {
}
