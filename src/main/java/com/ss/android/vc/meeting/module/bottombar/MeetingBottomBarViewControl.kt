/*
 * Builds the meeting page's bottom bar view and wires its buttons to the base view control's
 * handlers and to the view dependency. Many panel hooks of BaseBottomBarViewControl have empty
 * bodies or return fixed values here, and a few forward to base-class handlers.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.meeting.module.base.content.MeetingViewHost
import com.ss.android.vc.meeting.module.bottombar.base.BaseBottomBarView
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelData2
import com.ss.android.vc.module.inmeeting.controlpanel.widget.AudioControlButton

/**
 * The meeting page's bottom bar: the mic button, participants, notes and leave, laid at the bottom
 * of the page under its notes and dialog layers. The buttons act through the bar's presenter.
 */
class MeetingBottomBarViewControl(container: ViewGroup, meetingViewHost: MeetingViewHost) :
    BaseBottomBarViewControl(container, meetingViewHost) {

    override fun onCreateView(): BaseBottomBarView {
        // Returns the bar the base class already holds, so a second call neither inflates nor adds
        // a duplicate view.
        bottomBarView?.let { return it }
        // Inflated with attachToRoot false, so that the next line can insert it at a chosen index.
        val bar = LayoutInflater.from(context).inflate(R.layout.vc_meeting_bottom_bar, container, false) as BaseBottomBarView
        // Inserting at the notes container's index puts the bar before that child in drawing
        // order. If the child is missing, indexOfChild gives -1 and addView appends the bar at the
        // end.
        container.addView(bar, container.indexOfChild(container.findViewById(R.id.container_pop_notes)))
        // The mic button reads the same panel repository that setPanelMode writes; with no
        // dependency it is given null.
        bar.findViewById<AudioControlButton>(R.id.bottom_bar_mic).setPanelRepo(viewDependency?.getPanelRepo())
        bar.findViewById<View>(R.id.bottom_bar_participants).setOnClickListener { onParticipantEntryClick() }
        // Notes goes straight to the dependency, while participants and leave go through the
        // widget's click handlers.
        bar.findViewById<View>(R.id.bottom_notes_icon).setOnClickListener { viewDependency?.onShowNotes() }
        bar.findViewById<View>(R.id.bottom_bar_leave).setOnClickListener { onHangupClick() }
        return bar
    }

    /** The rooms audio mode, drawn by the mic button. */
    override fun setPanelMode(mode: Int) {
        // Pushes a new PanelData2 that sets only audioMode; with no dependency or repository the
        // call does nothing.
        viewDependency?.getPanelRepo()?.update(PanelData2(audioMode = mode))
    }

    /**
     * The empty hooks from here on leave this bar unaffected, and updatePanelItem, isSessionIdle
     * and isAnyoneSpeaking always return false.
     */
    override fun setPanelLocked(enabled: Boolean) {}
    override fun refreshMaxParticipants() {}
    override fun refreshPanel() {}
    override fun updateTitle(title: String) {}
    override fun refreshLayoutMode() {}
    override fun updatePanelItem(itemId: String, enabled: Boolean) = false
    override fun setUnreadCount(unreadCountMessage: UnreadCountMessage) = updateUnreadCount(unreadCountMessage)
    override fun reloadParticipants() {}
    override fun setMeetingRole(role: ParticipantMeetingRole) = onParticipantMeetingRoleChanged(role)
    override fun isSessionIdle() = false
    /**
     * Acts on the base class's bottomBarView, so it does nothing before a bar exists.
     */
    override fun setBarEnabled(enabled: Boolean) { bottomBarView?.isEnabled = enabled }
    override fun setAudioMuted(muted: Boolean) { viewDependency?.setMicMuted(muted) }
    /**
     * true calls expandBottomBar and false calls collapseBottomBar.
     */
    override fun setPanelExpanded(expanded: Boolean) = if (expanded) expandBottomBar() else collapseBottomBar()
    override fun setPanelFocus(enabled: Boolean) {}
    override fun refreshHostName() {}
    override fun setPanelAnimated(enabled: Boolean) {}
    override fun setPanelCompact(enabled: Boolean) {}
    override fun isAnyoneSpeaking() = false
}
