/*
 * Answers the grid content's questions from its own page flags and from the meeting service.
 * onPageShow marks the page loaded and visible, onPageHide clears only visibility, and onResume
 * and onStop set whether the page is active. The participant list, filled by updateParticipants or
 * onParticipantsChanged and emptied by onReset, sets the page count. Mute, host, recording and
 * screen-share answers are read from the meeting service on each call.
 */
package com.ss.android.vc.meeting.module.gridcontent

import android.Manifest
import com.ss.android.vc.common.utils.PermissionUtils
import com.ss.android.vc.dependency.AppContextProvider
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.VcRootViewControl
import com.ss.android.vc.meeting.module.bottombar.BottomBarWidget
import com.ss.android.vc.meeting.module.connection.connectstate.ConnectStateListener
import com.ss.android.vc.meeting.module.control.MeetingRouter
import com.ss.android.vc.meeting.module.multi.fullscreenvideo.FullscreenVideoCallback
import com.ss.android.vc.meeting.module.multi.gridwidget.GridDependency
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import java.util.concurrent.CopyOnWriteArrayList

/** How the grid content reaches the rest of the meeting page. */
open class GridContentRouter(rootControl: VcRootControl, rootViewControl: VcRootViewControl) :
    MeetingRouter(rootControl, rootViewControl) {
    private val meetingService: MeetingService = rootControl.getMeetingService()
    /**
     * A copy-on-write list; addListener skips a listener that is already present.
     */
    private val connectListeners = CopyOnWriteArrayList<ConnectStateListener>()
    private var participants: List<Participant> = emptyList()
    /**
     * Set by onPageShow and cleared nowhere in this class, so it stays true after the page hides.
     */
    private var pageLoaded = false
    private var pageVisible = false
    private var pageActive = false
    private var fullscreen = false
    private var routerFlag = false
    private var pinned = false
    private var gridWidget: GridDependency? = null

    fun setGridWidget(gridWidget: GridDependency?) {
        this.gridWidget = gridWidget
    }

    fun onReset() {
        fullscreen = false
        participants = emptyList()
    }

    fun onStop() {
        pageActive = false
    }

    fun onResume() {
        pageActive = true
    }

    fun onPageShow() {
        pageLoaded = true
        pageVisible = true
    }

    fun onPageHide() {
        pageVisible = false
    }

    fun isPageReady(): Boolean = pageLoaded

    fun isPageLoaded(): Boolean = pageLoaded

    fun isPageVisible(): Boolean = pageVisible

    fun isPageActive(): Boolean = pageActive

    /**
     * Needs both onResume and onPageShow to have run since the last onStop or onPageHide.
     */
    fun isPageFocused(): Boolean = pageActive && pageVisible

    /**
     * With six participants the page count is 2, so indexes 0 and 1 are available and 2 or -1 are
     * not.
     */
    fun isPageAvailable(index: Int): Boolean = index in 0 until getPageCount()

    /**
     * Reports page visibility; GridContentControl keeps its own separate grid-visible flag.
     */
    fun isGridVisible(): Boolean = pageVisible

    fun isFullscreen(): Boolean = fullscreen

    fun showFullscreen(participant: Participant?, callback: FullscreenVideoCallback?) {
        // A null participant leaves fullscreen; any other participant enters it.
        fullscreen = participant != null
    }

    fun isScreenShared(): Boolean = meetingService.getMeetingInfo().meetingState.screenShareState.isSharingScreen

    fun isGridLayoutReady(): Boolean = gridWidget != null

    fun isVideoOn(): Boolean = !meetingService.getMeetingState().isCameraMuted()

    fun isAudioOn(): Boolean = !meetingService.getMeetingState().isMicMuted()

    /** Whether the active participant view shows a pinned participant, as its last state update said. */
    fun isPinned(): Boolean = pinned

    fun setPinned(pinned: Boolean) {
        this.pinned = pinned
    }

    /** Turns the local microphone on or off; returns whether a control took the change. */
    fun setAudioEnabled(enabled: Boolean): Boolean {
        // Without an audio-video control nothing changes and false comes back.
        val audioVideoControl = rootControl.getAudioVideoControl() ?: return false
        // The mute flag is the inverse of enabled: setAudioEnabled(true) passes false to unmute.
        audioVideoControl.setMicMuted(!enabled, false)
        return true
    }

    fun getBottomBar(): BottomBarWidget? = rootViewControl.getControl(BottomBarWidget::class.java)

    fun isHostMode(): Boolean = meetingService.getParticipantState().isHost()

    fun getWhiteboardInfo(): WhiteboardInfo? = null

    /**
     * Ceiling division by PAGE_SIZE: 4 participants make 1 page, 5 make 2, and 9 make 3; an empty
     * list still counts as one page.
     */
    fun getPageCount(): Int = if (participants.isEmpty()) 1 else (participants.size + PAGE_SIZE - 1) / PAGE_SIZE

    fun isSpeaking(): Boolean {
        val self = meetingService.getMeetingInfo().getSelfParticipant() ?: return false
        // A null join id never counts as speaking, even when the active speaker is null too.
        return self.rtcJoinId != null && self.rtcJoinId == meetingService.activeSpeakerCalculator.activeSpeaker
    }

    fun isMeetingActive(): Boolean = meetingService.isOnTheCall()

    fun addListener(listener: ConnectStateListener) {
        if (!connectListeners.contains(listener)) connectListeners.add(listener)
    }

    fun removeListener(listener: ConnectStateListener) {
        connectListeners.remove(listener)
    }

    fun isRecording(): Boolean = meetingService.getMeetingInfo().getMeetingDetail().isRecording()

    fun getGridWidget(): GridDependency? = gridWidget

    fun setRouterFlag(flag: Boolean) {
        routerFlag = flag
    }

    /** Asks for the camera (and the microphone too when requestAll) and reports the grant. */
    fun requestPermission(requestAll: Boolean, onPermission: Function1<Boolean, Unit>) {
        val context = AppContextProvider.getAppContext()
        // The camera is always checked; the microphone is checked only when requestAll is set.
        val granted = PermissionUtils.hasCameraPermission(context) && (!requestAll || PermissionUtils.hasAudioPermission(context))
        // Missing permissions are requested from the host activity; with no activity, nothing is
        // requested.
        if (!granted) rootViewControl.meetingViewHost.activity?.requestPermissions(if (requestAll) arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO) else arrayOf(Manifest.permission.CAMERA), 0)
        // Called right away with the state found before asking, without waiting for the user's
        // reply.
        onPermission(granted)
    }

    fun updateParticipants(participantGridInfoList: List<Participant>?) {
        // A null list empties the participants, so the page count falls back to 1.
        participants = participantGridInfoList ?: emptyList()
    }

    fun onParticipantsChanged(participants: List<Participant>) {
        this.participants = participants
    }

    companion object {
        private const val PAGE_SIZE = 4
    }
}
