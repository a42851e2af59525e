package com.ss.android.vc.meeting.module.subtitle

class SubtitleComponent() {
}
