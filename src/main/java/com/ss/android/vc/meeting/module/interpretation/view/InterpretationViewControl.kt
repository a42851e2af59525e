package com.ss.android.vc.meeting.module.interpretation.view

/** The view side of interpretation: its channel bar makes room while subtitles show. */
interface InterpretationViewControl {
    fun onSubtitleShowChanged(show: Boolean)
}
