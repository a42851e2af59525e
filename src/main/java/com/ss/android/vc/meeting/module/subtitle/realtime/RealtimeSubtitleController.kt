package com.ss.android.vc.meeting.module.subtitle.realtime

class RealtimeSubtitleController() {
}
