/*
 * Builds a vertical panel with a status line, a text area that takes the spare height, and two
 * buttons: one reports true (realtime) to the choice listener and the other reports false (turn
 * off). The sentence list holds the panel's state. refresh can reload the list from the root
 * control's subtitle history, and onDataReceived merges each non-empty target sentence into it.
 * Every change redraws the text area, one sentence per line. restore reloads the list and shows
 * the panel; release drops the listener, empties the list and removes the panel from its parent.
 */
package com.ss.android.vc.meeting.module.subtitle

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.subtitle.history.SubtitleHistoryControl

/**
 * The pad's subtitle panel: the meeting's subtitle history and its status, with a choice between
 * going back to the realtime subtitles and turning subtitles off.
 */
class SubtitleComponent(private val meetingInfo: MeetingInfo?, activity: Activity?) : LinearLayout(activity) {
    fun interface OnChoiceListener {
        fun onChoice(isRealTime: Boolean)
    }

    private val sentences = ArrayList<MeetingSubtitleData.Sentence>()
    private val statusText = TextView(context)
    private val linesText = TextView(context)
    private var choiceListener: OnChoiceListener? = null

    init {
        orientation = VERTICAL
        addView(statusText)
        // A height of 0 with a weight of 1 lets the lines take whatever height the status row and
        // the buttons leave.
        addView(linesText, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        addView(Button(context).apply {
            setText(R.string.View_G_SubtitleRealtime)
            setOnClickListener { choiceListener?.onChoice(true) }
        })
        addView(Button(context).apply {
            setText(R.string.View_G_SubtitleTurnOff)
            setOnClickListener { choiceListener?.onChoice(false) }
        })
        refresh(true, false)
    }

    fun setOnChoiceListener(listener: OnChoiceListener?) {
        choiceListener = listener
    }

    fun onDataReceived(data: MeetingSubtitleData) {
        // Data with no target sentence, or whose text is null or empty, changes nothing and skips
        // the redraw.
        val sentence = data.mTarget ?: return
        if (sentence.text.isNullOrEmpty()) return
        SubtitleHistoryControl.merge(sentences, sentence)
        render()
    }

    fun onStatusChanged(data: InMeetingData.SubtitleStatusData) {
        statusText.setText(
            when (data.status) {
                InMeetingData.SubtitleStatusData.Status.OPEN_FAILED -> R.string.View_G_SubtitleOpenFailed
                InMeetingData.SubtitleStatusData.Status.OPEN_SUCCESS -> R.string.View_G_SubtitleNoOneSpeaking
                else -> R.string.View_G_SubtitleSettings
            }
        )
    }

    /** With reload the lines are read again from the meeting's history; with clear they empty. */
    fun refresh(reload: Boolean, clear: Boolean) {
        if (reload) {
            sentences.clear()
            meetingInfo?.getRootControl()?.getSubtitleHistoryControl()?.getSentences()?.let { sentences.addAll(it) }
        }
        // Clear runs after reload, so refresh(true, true) ends with no lines shown.
        if (clear) sentences.clear()
        render()
    }

    fun restore() {
        refresh(true, false)
        visibility = View.VISIBLE
    }

    fun dismiss() {
        visibility = View.GONE
    }

    fun onDetach() {
        (parent as? ViewGroup)?.removeView(this)
    }

    fun release() {
        choiceListener = null
        sentences.clear()
        onDetach()
    }

    private fun render() {
        linesText.text = sentences.joinToString("\n") { it.text.orEmpty() }
    }
}
