package com.ss.android.vc.meeting.module.subtitle.history

import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.control.MeetingFacade
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class SubtitleHistoryControl(meetingService: MeetingService) :
    MeetingControl<IControlListener, MeetingFacade>(meetingService), ISubtitleHistoryControl {

    companion object {
        /**
         * A sentence the same speaker is still saying comes again, longer: it replaces the last
         * one when the speaker is the same and its text goes on from the last text. Returns
         * whether a new sentence was started.
         */
        @JvmStatic
        fun merge(sentences: MutableList<MeetingSubtitleData.Sentence>, sentence: MeetingSubtitleData.Sentence): Boolean {
            val last = sentences.lastOrNull()
            if (last != null && last.speaker?.getUserId() == sentence.speaker?.getUserId()
                && sentence.text.orEmpty().startsWith(last.text.orEmpty())) {
                sentences[sentences.size - 1] = sentence
                return false
            }
            sentences.add(sentence)
            return true
        }
    }

    private val sentences = ArrayList<MeetingSubtitleData.Sentence>()

    @Synchronized
    override fun addSentence(sentence: MeetingSubtitleData.Sentence) {
        merge(sentences, sentence)
    }

    @Synchronized
    override fun getSentences(): List<MeetingSubtitleData.Sentence> = ArrayList(sentences)
}
