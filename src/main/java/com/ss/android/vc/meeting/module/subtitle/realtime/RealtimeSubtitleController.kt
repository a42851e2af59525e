package com.ss.android.vc.meeting.module.subtitle.realtime

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.subtitle.history.SubtitleHistoryControl

/**
 * The realtime subtitle lines of a meeting: the latest sentences in a list that keeps the newest in
 * sight. Each sentence also goes to the meeting's subtitle history.
 */
class RealtimeSubtitleController(context: Context, private val meetingId: String?, private val floatMode: Boolean) {
    companion object {
        /** The realtime panel keeps only the latest sentences; the history keeps all. */
        private const val MAX_LINES = 50
    }

    private val sentences = ArrayList<MeetingSubtitleData.Sentence>()
    private val adapter = LineAdapter()
    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        adapter = this@RealtimeSubtitleController.adapter
    }
    private var released = false

    fun getRecyclerView(): RecyclerView {
        (recyclerView.parent as? ViewGroup)?.removeView(recyclerView)
        return recyclerView
    }

    fun getItemCount(): Int = sentences.size

    fun isShowing(): Boolean = recyclerView.isAttachedToWindow && recyclerView.isShown

    /** A subtitle push: true when it carried a sentence that is now shown. */
    fun onSubtitleData(data: MeetingSubtitleData): Boolean {
        val sentence = data.mTarget ?: return false
        if (released || sentence.text.isNullOrEmpty()) return false
        SubtitleHistoryControl.merge(sentences, sentence)
        while (sentences.size > MAX_LINES) sentences.removeAt(0)
        (MeetingManager.getInstance().getMeeting(meetingId) as? MeetingInfo)?.getRootControl()
            ?.getSubtitleHistoryControl()?.addSentence(sentence)
        adapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(sentences.size - 1)
        return true
    }

    fun clear() {
        sentences.clear()
        adapter.notifyDataSetChanged()
    }

    /** The page is back: the lines are bound again with the newest in sight. */
    fun reopen() {
        released = false
        adapter.notifyDataSetChanged()
        if (sentences.isNotEmpty()) recyclerView.scrollToPosition(sentences.size - 1)
    }

    fun release() {
        released = true
        clear()
        (recyclerView.parent as? ViewGroup)?.removeView(recyclerView)
    }

    private inner class LineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val text = TextView(parent.context).apply {
                setTextColor(ViewUtils.getColor(if (floatMode) R.color.static_white else R.color.text_title))
                textSize = 14f
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = sentences[position].text
        }

        override fun getItemCount(): Int = sentences.size
    }
}
