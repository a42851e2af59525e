package com.ss.android.vc.meeting.module.subtitle

interface SubtitleControl {
}
