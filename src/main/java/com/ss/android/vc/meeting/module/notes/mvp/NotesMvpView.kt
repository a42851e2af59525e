/*
 * Two-way contract between the notes control and its host screen. NotesMvpView joins MvpControl,
 * the NotesListener lifecycle and RoomModel meeting info callbacks. It adds notes state (open
 * flag, worker id, transcribe and recording status) and show, hide and refresh commands. The
 * nested ControlListener goes the other way: through it the control asks the host to add, show,
 * update, hide or remove the notes fragment, update the worker avatar and count, show tips or
 * onboarding, open or close notes, and handle doc back and sharing.
 */
package com.ss.android.vc.meeting.module.notes.mvp

import androidx.fragment.app.Fragment
import com.bytedance.covode.number.Covode
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.meeting.model.RoomModel
import com.ss.android.vc.meeting.module.notes.contract.NotesListener
import com.ss.android.vc.meeting.module.notes.contract.NotesView
import com.ss.android.vc.mvpBase.MvpControl
import com.ss.android.vc.mvpBase.MvpControlListener

interface NotesMvpView : MvpControl, NotesListener, RoomModel.MeetingInfoListener {

    companion object {
        init {
            Covode.recordClassIndex(158557)
        }
    }

    interface ControlListener : MvpControlListener {

        companion object {
            init {
                Covode.recordClassIndex(158559)
            }
        }

        fun addNotesFragment(fragment: Fragment?)
        fun onNotesClosed()
        fun removeNotesFragment(fragment: Fragment?)
        fun notifyCloseNotesEvent()
        /**
         * Takes the current worker's avatar URL and the worker count; PullNotesCallback calls it
         * after every successful poll, including one with no data.
         */
        fun updateNotesWorker(avatarUrl: String?, notesWorkerCount: Int)
        fun openNotes(meetingId: String?, url: String?)
        fun showMeetingNote(open: Boolean)
        fun isShownMineTrack(): Boolean
        fun closeNotesPanel()
        fun setNotesOpen(isOpen: Boolean)
        fun showWorker(workerId: String?)
        fun showNotesAITip(show: Boolean)
        fun showOnboardingIfNeeded(): Boolean
        fun updateNotesFragment(fragment: Fragment?)
        fun setNotesEntryEnabled(enabled: Boolean)
        fun showNotesTip(title: String?, desc: String?)
        fun handleDocBack()
        fun showNotesFragment(fragment: Fragment?)
        fun hideNotesFragment()
        fun startShareNotes(url: String?)
    }

    fun setIsOpenNotes(isOpen: Boolean, isCompare: Boolean = true)

    fun isNotesOpen2(): Boolean

    fun setNotesWorker(workerId: String?)

    fun getNotesView(): NotesView?

    fun setTranscribeStatus(transcribeStatus: InMeetingData.TranscribeStatusData.Status?)

    fun setRecordingStatus(recordingStatus: InMeetingData.RecordMeetingData.RecordingStatus?)

    fun showNotes()

    fun hideNotes()

    fun refreshNotes()

    fun isTranscribing(): Boolean

    fun isRecording(): Boolean
}
