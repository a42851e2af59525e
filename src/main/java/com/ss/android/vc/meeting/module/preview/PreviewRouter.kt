/*
 * Routes from the preview to other screens. showParticipantList shows the topic and one line per
 * participant in a simple dialog.
 */
package com.ss.android.vc.meeting.module.preview

import android.app.Activity
import android.view.View
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.basedialog.SimpleBaseDialog

/** Opens what the preview links to. */
object PreviewRouter {
    /** The participants already in the meeting, in a dialog over the preview. */
    @JvmStatic
    fun showParticipantList(
        activity: Activity?,
        anchor: View?,
        meetingId: String?,
        sponsor: ByteviewUser?,
        topic: String?,
        participants: List<Participant>?,
        source: VideoChat.MeetingSource?,
        micEnabled: Boolean?,
        cameraEnabled: Boolean?,
        previewExtra: String?
    ) {
        // A missing or finishing activity cannot host a dialog, so nothing shows.
        if (activity == null || activity.isFinishing) return
        // Each line is the sort name, else the id, else blank. A null list gives a dialog with no
        // names.
        val names = participants?.joinToString("\n") { it.sortName ?: it.id ?: "" } ?: ""
        SimpleBaseDialog(activity, topic ?: "", names).show()
    }
}
