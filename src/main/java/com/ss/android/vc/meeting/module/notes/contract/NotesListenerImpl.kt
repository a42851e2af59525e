/*
 * Keeps the notes view's state in memory for the meeting's notes control: the notes info, agenda,
 * worker, template callback and the document fragment. The fragment is created on the first
 * showNotesInfo with a non-empty url and kept until hideNotes, onNotesClosed or closeNotes clears
 * it or setNotesFragment replaces it. Only closeNotes also tells the control that notes are no
 * longer open.
 */
package com.ss.android.vc.meeting.module.notes.contract

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.bytedance.ee.bear.basesdk.api.DocApi
import com.bytedance.ee.bear.document.DefaultDocumentFragment
import com.bytedance.ee.bear.document.DocumentFragment
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.notes.mvp.NotesControl

/**
 * The notes view of a meeting: the notes page (a fragment of the documents SDK, opened through the
 * notes launcher) with its agenda, workers and tips.
 */
class NotesListenerImpl(
    private val context: Context?,
    private val meetingService: MeetingService,
    private val control: NotesControl
) : NotesView {
    private var fragment: Fragment? = null
    private var fragmentListener: DocApi.DocCallback? = null
    private var notesInfo: InMeetingData.NotesInfo? = null
    /**
     * The agenda and worker fields are readable from outside but written only through the show
     * methods.
     */
    var agenda: InMeetingData.AgendaInfo? = null
        private set
    var pausedAgenda: InMeetingData.PausedAgenda? = null
        private set
    var workerUserId: String? = null
        private set
    var workerAvatarUrl: String? = null
        private set
    var templateCallback: DocApi.DocCallback? = null
        private set

    /** The notes page is the notes document, opened at the notes' url (made once, until closed). */
    override fun showNotesInfo(notesInfo: InMeetingData.NotesInfo?) {
        this.notesInfo = notesInfo
        val url = notesInfo?.noteUrl
        // A fragment already present is kept even when the url changes, though the new info is
        // still stored; a first call without a url makes no fragment, and a later call with one
        // does.
        if (fragment == null && !url.isNullOrEmpty()) {
            fragment = DefaultDocumentFragment().apply { arguments = bundleOf(DocumentFragment.ARG_URL to url) }
        }
    }

    override fun showAgenda(agenda: InMeetingData.AgendaInfo?, pausedAgenda: InMeetingData.PausedAgenda?) {
        this.agenda = agenda
        this.pausedAgenda = pausedAgenda
    }

    override fun hideNotes() {
        fragment = null
    }

    override fun showWorker(userId: String?, avatarUrl: String?) {
        workerUserId = userId
        workerAvatarUrl = avatarUrl
    }

    override fun setFragmentListener(listener: DocApi.DocCallback?) {
        fragmentListener = listener
    }

    override val notesFragment: Fragment?
        get() = fragment

    /**
     * Sets the fragment directly, bypassing the url check in showNotesInfo; passing null drops it.
     */
    fun setNotesFragment(fragment: Fragment?) {
        this.fragment = fragment
    }

    override fun updateNotesInfo(notesInfo: InMeetingData.NotesInfo?) {
        this.notesInfo = notesInfo
    }

    override fun onNotesClosed() {
        fragment = null
    }

    /** The template picker opens with this callback; the choice comes back to the control. */
    override fun showTemplate(callback: DocApi.DocCallback) {
        templateCallback = callback
    }

    override fun showExternalTip(content: String?, type: String) {
        // A null or empty tip shows no toast; the type is not read.
        if (!content.isNullOrEmpty()) ToastUtils.showToast(content)
    }

    override fun closeNotes() {
        fragment = null
        control.setIsOpenNotes(false, false)
    }

    override fun refresh() {
        // Re-applies the stored agenda and paused agenda through showAgenda.
        showAgenda(agenda, pausedAgenda)
    }

    fun getNotesInfo(): InMeetingData.NotesInfo? = notesInfo
}
