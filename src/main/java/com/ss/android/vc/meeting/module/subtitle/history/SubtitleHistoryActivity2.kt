package com.ss.android.vc.meeting.module.subtitle.history

interface SubtitleHistoryActivity2 {
}
