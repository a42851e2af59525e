/*
 * Holds the bottom bar's state in plain fields, which the update, role and lifecycle methods set.
 * Subclasses read the public properties and override the open methods to draw. The public setters
 * are protected, so outside code changes state only through these methods. Most refresh methods
 * are empty hooks. Only showToolbar, hideToolbar and disableViewAfterHangup change the view
 * itself.
 */
package com.ss.android.vc.meeting.module.bottombar.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.framework.window.VCWindowMode
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.module.bottombar.function.FunctionItem
import com.ss.android.vc.meeting.module.subtitle.realtime.RealtimeSubtitleControl

/**
 * The bottom bar's view: its buttons' states as the bar's view control pushes them. Phone and pad
 * bars draw from this state.
 */
open class BaseBottomBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * The bar starts with audio off, video muted, and share, reaction and record on. Counts,
     * volume, status and audioMode start at zero, with no role, window mode or display mode.
     */
    var audioOn = false
        protected set
    var videoMuted = true
        protected set
    var speakerMuted = false
        protected set
    var mobileCallingBusy = false
        protected set
    var status = 0
        protected set
    var participantCount = 0
        protected set
    var volume = 0f
        protected set
    var isShareOn = true
        protected set
    var isReactionOn = true
        protected set
    var recordEnabled = true
        protected set
    var transcribeOpen = false
        protected set
    var liveStatus = false
        protected set
    var isAttendee = false
        protected set
    var attendeeMicOpen = false
        protected set
    var micPermissionRevoked = false
        protected set
    var audioMode = 0
        protected set
    var role: ParticipantMeetingRole? = null
        protected set
    var windowMode: VCWindowMode? = null
        protected set
    var displayMode: DisplayMode? = null
        protected set
    /**
     * Set by setSubtitleControl and cleared by onDestroy, so the bar holds no control after it is
     * destroyed.
     */
    var subtitleControl: RealtimeSubtitleControl? = null
        private set
    /**
     * These private flags are written by the methods below. morePanelShowing, popupShowing and
     * expanded are read back through isMorePanelShowing, isPopupShowing and isExpanded.
     */
    private var morePanelShowing = false
    private var popupShowing = false
    private var expanded = true
    private var toolbarShown = true
    private var started = false
    private var inMeeting = true
    private var moreRedDot = false
    private var subtitleError = false
    private var imSuspended = false
    private var labsGuideShown = false
    private var lastGuide: VideoChatGuideConstants.GuideType? = null

    fun setSubtitleControl(control: RealtimeSubtitleControl?) {
        subtitleControl = control
    }

    /**
     * Open so that a subclass can report its own panel; the base returns the flag, which
     * hideMorePanel clears.
     */
    open fun isMorePanelShowing(): Boolean = morePanelShowing

    open fun isPopupShowing(): Boolean = popupShowing

    open fun hideMorePanel() {
        morePanelShowing = false
    }

    open fun expand() {
        expanded = true
    }

    open fun collapse() {
        expanded = false
    }

    /**
     * Not open, so every bar reports the flag that expand and collapse set; an override of either
     * should call super to keep the flag current.
     */
    fun isExpanded(): Boolean = expanded

    open fun showToolbar() {
        toolbarShown = true
        visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so a hidden bar takes no layout space.
     */
    open fun hideToolbar() {
        toolbarShown = false
        visibility = View.GONE
    }

    open fun onStart() {
        started = true
    }

    open fun onStop() {
        started = false
    }

    open fun onDestroy() {
        subtitleControl = null
    }

    /**
     * The flag stays set until obtainAttendeeMicPermission clears it.
     */
    open fun onMicPermissionRevoked() {
        micPermissionRevoked = true
    }

    /**
     * Granting clears the revocation first, then copies isOpen. For example, a call with true
     * after a revocation leaves micPermissionRevoked false and attendeeMicOpen true.
     */
    open fun obtainAttendeeMicPermission(isOpen: Boolean) {
        micPermissionRevoked = false
        attendeeMicOpen = isOpen
    }

    open fun refreshMoreButton() {}

    open fun refreshToolbar() {}

    /**
     * Nothing in this class sets inMeeting back to true, so isInMeeting stays false after this;
     * the view is disabled as well.
     */
    open fun disableViewAfterHangup() {
        inMeeting = false
        isEnabled = false
    }

    open fun refreshBadge() {}

    open fun refreshAudioRoute() {}

    open fun refreshChatEntry() {}

    open fun refreshHostControls() {}

    open fun refreshShareButton() {}

    open fun refreshRecordButton() {}

    open fun refreshMicButton() {}

    open fun refreshReactionEntry() {}

    open fun refreshLabsEntry() {}

    open fun showLabsGuide() {
        labsGuideShown = true
    }

    open fun hideLabsGuide() {
        labsGuideShown = false
    }

    open fun showGuide(type: VideoChatGuideConstants.GuideType) {
        lastGuide = type
    }

    open fun showMoreRedDot(show: Boolean) {
        moreRedDot = show
    }

    open fun showSubtitleErrorVisible(visible: Boolean) {
        subtitleError = visible
    }

    open fun updateVolume(volume: Float) {
        this.volume = volume
    }

    /**
     * Keeps only the new mode; the previous mode is passed for overrides.
     */
    open fun onDisplayModeChanged(mode: DisplayMode?, newMode: DisplayMode?) {
        displayMode = newMode
    }

    open fun setReactionEnabled(enabled: Boolean) {
        isReactionOn = enabled
    }

    open fun onTranscribeStatusChange(isOpen: Boolean) {
        transcribeOpen = isOpen
    }

    open fun onRecordEnable(enable: Boolean) {
        recordEnabled = enable
    }

    open fun onCMToken() {}

    open fun updateVideoMuted(videoMuted: Boolean) {
        this.videoMuted = videoMuted
    }

    open fun updateAudioOn(on: Boolean) {
        audioOn = on
    }

    open fun updateSpeakerMuted(speakerMuted: Boolean) {
        this.speakerMuted = speakerMuted
    }

    open fun updateMobileCallingStatus(busy: Boolean) {
        mobileCallingBusy = busy
    }

    open fun updateStatus(status: Int) {
        this.status = status
    }

    open fun updateParticipantCount(count: Int) {
        participantCount = count
    }

    open fun setShareEnabled(enabled: Boolean) {
        isShareOn = enabled
    }

    open fun onFinishFirstFrame() {}

    open fun onFunctionItemClick(type: FunctionItem.FunctionType, view: View?) {}

    open fun onFunctionItemShow(type: FunctionItem.FunctionType, view: View?) {}

    open fun onRoleChanged(role: ParticipantMeetingRole) {
        this.role = role
    }

    open fun setWebinarAttendee(attendee: Boolean) {
        isAttendee = attendee
    }

    /**
     * Has the same effect as updateAudioOn(true); a later updateAudioOn(false) turns audio off
     * again.
     */
    open fun onAudioConnected() {
        audioOn = true
    }

    open fun onWindowModeChanged(mode: VCWindowMode) {
        windowMode = mode
    }

    open fun privacySuspendIMButton(show: Boolean) {
        imSuspended = show
    }

    open fun updateLiveStatus(show: Boolean) {
        liveStatus = show
    }

    /**
     * Stores only mode; the phone-audio and phone-calling flags are left to overrides.
     */
    open fun updateAudioMode(mode: Int, isPhoneAudio: Boolean, isPhoneCalling: Boolean) {
        audioMode = mode
    }

    /**
     * True from construction until disableViewAfterHangup runs.
     */
    open fun isInMeeting(): Boolean = inMeeting
}
