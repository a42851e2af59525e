package com.ss.android.vc.meeting.module.notes.mvp

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.meeting.module.base.content.MeetingViewHost

/**
 * What the meeting page does for its notes control: shows the notes fragment over the meeting (in
 * container_pop_notes) and hides it, enables the bottom bar's notes entry, and shows the notes tips.
 */
class NotesPageListener(
    private val rootView: ViewGroup,
    private val meetingViewHost: MeetingViewHost,
    private val notes: NotesControl
) : NotesMvpView.ControlListener {
    override fun showNotesFragment(fragment: Fragment?) {
        fragment ?: return
        meetingViewHost.getHostFragmentManager().beginTransaction().replace(R.id.container_pop_notes, fragment).commitNowAllowingStateLoss()
    }

    override fun updateNotesFragment(fragment: Fragment?) = showNotesFragment(fragment)

    override fun hideNotesFragment() {
        val fm = meetingViewHost.getHostFragmentManager()
        fm.findFragmentById(R.id.container_pop_notes)?.let { fm.beginTransaction().remove(it).commitNowAllowingStateLoss() }
    }

    /** Back from the notes: they close, and the meeting shows again. */
    override fun handleDocBack() = notes.hideNotes()

    /** The template page was left without a choice: no notes show. */
    override fun notifyCloseNotesEvent() = hideNotesFragment()

    override fun setNotesEntryEnabled(enabled: Boolean) {
        rootView.findViewById<View>(R.id.bottom_notes_icon)?.isEnabled = enabled
    }

    override fun showNotesTip(title: String?, desc: String?) = ToastUtils.showToast(if (desc.isNullOrEmpty()) title else "$title\n$desc")

    override fun startShareNotes(url: String?) = notes.shareNotes(url)

    /** The page has no notes onboarding, so the tips are checked at once. */
    override fun showOnboardingIfNeeded() = false

    /** The phone bar's notes entry shows neither the AI tip nor the writers (the pad's notes button does). */
    override fun showNotesAITip(show: Boolean) {}
    override fun updateNotesWorker(avatarUrl: String?, notesWorkerCount: Int) {}

    override fun addNotesFragment(fragment: Fragment?) = showNotesFragment(fragment)
    override fun removeNotesFragment(fragment: Fragment?) = hideNotesFragment()
    override fun onNotesClosed() {}
    override fun openNotes(meetingId: String?, url: String?) = notes.showNotes()
    override fun showMeetingNote(open: Boolean) = if (open) notes.showNotes() else notes.hideNotes()
    override fun isShownMineTrack() = false
    override fun closeNotesPanel() = notes.hideNotes()
    override fun setNotesOpen(isOpen: Boolean) = notes.setIsOpenNotes(isOpen)
    override fun showWorker(workerId: String?) {}
}
