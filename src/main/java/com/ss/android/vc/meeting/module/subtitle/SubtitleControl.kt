package com.ss.android.vc.meeting.module.subtitle

/** The meeting page's node for the realtime subtitles (its presenter, view control and router). */
interface SubtitleControl {
}
