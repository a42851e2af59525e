/*
 * Contract for the panel that hosts notes. The view side holds the panel and anchor views, shows
 * or hides a notes Fragment, and handles doc back, sharing, AI styling, creation progress, guides,
 * bubbles and worker updates. The nested PanelControl is a MeetingContext. It exposes meeting
 * info, display mode, panel repo, visibility and fullscreen and landscape state. It takes expand,
 * collapse, refresh, show and hide commands and lifecycle calls from onShow through onDestroy.
 */
package com.ss.android.vc.meeting.module.notes.mvp

import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.covode.number.Covode
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.control.MeetingContext
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import com.ss.android.vc.mvpBase.MvpView

interface NotesPanelView : MvpView {

    companion object {
        init {
            Covode.recordClassIndex(158560)
        }
    }

    fun getPanelView(): View?

    fun setPanelView(view: View?)

    fun setAnchorView(anchorView: View?)

    fun onDocBackPressed()

    fun hideNotes()

    fun startShareNotes(title: String?)

    fun showNotes(fragment: Fragment?)

    fun returnToVideoChat()

    fun setNotesAIStyle(isShow: Boolean)

    fun setCreatingNotes(isFinish: Boolean)

    fun onNotesUpdated(fragment: Fragment?)

    fun showNotesGuide(): Boolean

    fun showNotesBubble(title: String?, desc: String?)

    fun updateNotesWorker(workerId: String?, workerCount: Int)

    interface PanelControl : MeetingContext {

        companion object {
            init {
                Covode.recordClassIndex(158561)
            }
        }

        val meetingInfo: MeetingInfo?

        fun setVisible(isShow: Boolean, isCollapsed: Boolean)

        fun setTitle(title: String?)

        val isShowing: Boolean

        val isEnabled: Boolean


        fun isFullscreen(): Boolean

        fun isLandscape(): Boolean


        // Both the display mode and the panel repo are nullable, so callers must handle their
        // absence.
        val displayState: DisplayMode?

        val panelRepo: PanelRepo?

        fun expand()

        fun collapse()

        fun refresh()

        fun show()

        fun hide()


        fun onShow()

        fun onHide()

        fun onPause()

        fun onResume()

        fun onDestroy()
    }
}
