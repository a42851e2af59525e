/*
 * A fragment that lists a meeting's subtitle history as plain text lines in a scroll view.
 * VcContentActivity supplies the meeting id as its argument, and the sentences come from that
 * meeting's history control.
 */
package com.ss.android.vc.meeting.module.subtitle.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.subtitle.base.VcContentActivity

/** The phone's subtitle history page: every sentence of the meeting so far, oldest first. */
class SubtitleHistoryActivity2 : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val lines = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val meetingId = arguments?.getString(VcContentActivity.EXTRA_MEETING_ID)
        // If no MeetingInfo matches the id, the chain yields null and the page stays empty.
        val history = (MeetingManager.getInstance().getMeeting(meetingId) as? MeetingInfo)
            ?.getRootControl()?.getSubtitleHistoryControl()
        // The sentences are read once, when the view is built; sentences that arrive later do not
        // appear until the view is built again.
        history?.getSentences()?.forEach { sentence ->
            lines.addView(TextView(context).apply { text = sentence.text })
        }
        return ScrollView(context).apply { addView(lines) }
    }
}
