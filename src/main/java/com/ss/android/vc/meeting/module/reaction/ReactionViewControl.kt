package com.ss.android.vc.meeting.module.reaction

/** The view side of reactions: it moves its floating reactions out of the subtitles' way. */
interface ReactionViewControl {
    fun onSubtitleShowChanged(show: Boolean)
}
