/*
 * Opens the notes activity for one meeting. start puts the meeting id into the launch intent, and
 * onCreate reads it back into meetingId and shows an empty frame.
 */
package com.ss.android.vc.meeting.module.notes.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

/** The notes page of a meeting on phones (a page of its own). */
class NotesWebActivity : Activity() {
    companion object {
        const val EXTRA_MEETING_ID = "meeting_id"

        @JvmStatic
        fun start(context: Context, meetingId: String?) {
            val intent = Intent(context, NotesWebActivity::class.java).putExtra(EXTRA_MEETING_ID, meetingId)
            // Starting an activity from a context that is not an activity needs a new task;
            // without the flag, startActivity throws.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    var meetingId: String? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        meetingId = intent?.getStringExtra(EXTRA_MEETING_ID)
        setContentView(FrameLayout(this))
    }
}
