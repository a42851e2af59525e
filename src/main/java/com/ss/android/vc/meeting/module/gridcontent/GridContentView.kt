/*
 * Holds the grid content's layout state: participant views keyed by RTC join id, the active one,
 * grid versus speaker mode, toolbar visibility and the current page. Views must be registered with
 * addParticipantView before onRtcJoinIdChanged or findParticipantView can resolve them. Layout
 * changes only set flags and ask the container to lay out again.
 */
package com.ss.android.vc.meeting.module.gridcontent

import android.content.res.Configuration
import android.view.ViewGroup
import com.ss.android.vc.meeting.module.control.BaseContentPresenter
import com.ss.android.vc.meeting.module.base.content.MeetingViewHost
import com.ss.android.vc.meeting.module.multi.GridParticipantView

/** The grid content's view: its pages of cells in the page's container. */
open class GridContentView(container: ViewGroup?, meetingViewHost: MeetingViewHost?) :
    BaseContentPresenter<GridContentModule.EasterEggStatistics>(container, meetingViewHost) {
    /**
     * Kept in insertion order; adding the same join id again replaces the earlier view.
     */
    private val participantViews = LinkedHashMap<String, GridParticipantView>()
    /**
     * Stays null until a join id is looked up, and becomes null again when that id has no
     * registered view.
     */
    private var activeParticipantView: GridParticipantView? = null
    private var gridMode = true
    private var speakerMode = false
    private var toolbarShown = true
    private var pageIndex = 0

    fun addParticipantView(rtcJoinId: String, view: GridParticipantView) {
        participantViews[rtcJoinId] = view
    }

    fun isGridMode(): Boolean = gridMode

    fun isSpeakerMode(): Boolean = speakerMode

    fun getActiveParticipantView(): GridParticipantView? = activeParticipantView

    /** Switches between the grid and the speaker layout. */
    fun onSwitchLayout() {
        // Speaker mode is derived from grid mode, so the two stay opposite: grid true and speaker
        // false becomes grid false and speaker true.
        gridMode = !gridMode
        speakerMode = !gridMode
    }

    fun showToolbar() {
        toolbarShown = true
    }

    fun hideToolbar() {
        toolbarShown = false
    }

    fun isToolbarShown(): Boolean = toolbarShown

    fun onRtcJoinIdChanged(rtcJoinId: String) {
        activeParticipantView = participantViews[rtcJoinId]
    }

    fun onConfigurationChanged(newConfig: Configuration?) {
        refreshLayout()
    }

    fun findParticipantView(rtcJoinId: String): GridParticipantView? = participantViews[rtcJoinId]

    fun onPageChanged(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    fun refreshLayout() {
        container?.requestLayout()
    }

    fun resetLayout() {
        gridMode = true
        speakerMode = false
        pageIndex = 0
        refreshLayout()
    }
}
