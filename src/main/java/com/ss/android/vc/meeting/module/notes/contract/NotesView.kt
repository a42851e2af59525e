/*
 * Contract for the view that shows meeting notes. It receives notes info, agenda and paused
 * agenda, worker id with avatar, template and external tip requests, and hide, close and refresh
 * commands. It exposes its notes Fragment, which may be null.
 */
package com.ss.android.vc.meeting.module.notes.contract

import androidx.fragment.app.Fragment
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.basesdk.api.DocApi
import com.ss.android.vc.entity.InMeetingData

interface NotesView {

    companion object {
        init {
            Covode.recordClassIndex(158544)
        }
    }

    fun showNotesInfo(notesInfo: InMeetingData.NotesInfo?)

    fun showAgenda(agenda: InMeetingData.AgendaInfo?, pausedAgenda: InMeetingData.PausedAgenda?)

    fun hideNotes()

    fun showWorker(userId: String?, avatarUrl: String?)

    fun setFragmentListener(listener: DocApi.DocCallback?)

    val notesFragment: Fragment?

    fun updateNotesInfo(notesInfo: InMeetingData.NotesInfo?)

    fun onNotesClosed()

    fun showTemplate(callback: DocApi.DocCallback)

    fun showExternalTip(content: String?, type: String)

    fun closeNotes()

    fun refresh()
}
