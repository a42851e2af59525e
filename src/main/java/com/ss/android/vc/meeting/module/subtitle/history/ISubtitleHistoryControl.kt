package com.ss.android.vc.meeting.module.subtitle.history

import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.mvpBase.MvpControl

/** The meeting's subtitle history: every sentence shown so far, oldest first. */
interface ISubtitleHistoryControl : MvpControl {
    /** A sentence arrived: it replaces the speaker's sentence in progress, or starts a new one. */
    fun addSentence(sentence: MeetingSubtitleData.Sentence)

    fun getSentences(): List<MeetingSubtitleData.Sentence>
}
