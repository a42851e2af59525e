/*
 * Builds a row of TextViews from a participant list: the first five show the first character of
 * their sort name, or else their id, and an extra view counts the rest.
 */
package com.ss.android.vc.common.widget.avatarlist

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.vc.entity.Participant

/** The preview's row of the participants already in the meeting (their names, then a count). */
class VcPreviewAvatarListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var meetingId: String? = null
        private set
    var participants: List<Participant> = emptyList()
        private set

    /**
     * Null participants count as empty; each call clears the old views first, so the row matches
     * only the latest list.
     */
    fun setParticipants(meetingId: String?, participants: List<Participant>?) {
        this.meetingId = meetingId
        this.participants = participants ?: emptyList()
        removeAllViews()
        this.participants.take(MAX_SHOWN).forEach { p ->
            addView(TextView(context).apply { text = (p.sortName ?: p.id ?: "").take(1) })
        }
        // For example, eight participants give five initials and "+3".
        if (this.participants.size > MAX_SHOWN) {
            addView(TextView(context).apply { text = "+${this@VcPreviewAvatarListView.participants.size - MAX_SHOWN}" })
        }
    }

    companion object {
        private const val MAX_SHOWN = 5
    }
}
