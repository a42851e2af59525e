/*
 * Declares the calls the meeting page makes on its bottom bar. These are click entry points,
 * refresh requests and pushes of state such as volume, recording, audio, role and live status. The
 * page registers and removes BottomBarRoleListener objects through addListener and removeListener,
 * and isInMeeting reports whether the bar still counts the user as in the meeting.
 */
package com.ss.android.vc.meeting.module.bottombar

import com.ss.android.vc.entity.ParticipantMeetingRole

/** What the meeting page tells its bottom bar, and asks of it. */
interface BottomBarWidget {
    fun onParticipantEntryClick()

    fun onHangupClick()

    fun refreshToolbar()

    fun disableViewAfterHangup()

    fun refreshBadge()

    fun updateVolume(volume: Float)

    /**
     * success and isActive are nullable, so a caller may leave either unset.
     */
    fun onParticipantStatusChanged(userId: Int, name: String?, success: Boolean?, isActive: Boolean?)

    fun updateUnreadCount(unreadCount: UnreadCountMessage)

    /**
     * hasPermission and isRequesting are nullable and may be passed as null.
     */
    fun onRecordingStatusChanged(isRecording: Boolean, isLocalRecording: Boolean, isInitiator: Boolean, recorderName: String?, hasPermission: Boolean?, isRequesting: Boolean?)

    fun onTranscribeStatusChange(isOpen: Boolean)

    fun onCMToken()

    fun onCMStatusChange(status: Boolean)

    fun onInterpretationStatusChange(isOpen: Boolean)

    fun updateAudioOn(on: Boolean)

    fun updateSpeakerMuted(speakerMuted: Boolean)

    fun updateMobileCallingStatus(mobileCallingBusy: Boolean)

    fun refreshHostControls()

    fun updateStatus(status: Int)

    fun refreshShareButton()

    fun refreshRecordButton()

    fun refreshMicButton()

    fun onBackPressed(): Boolean

    fun onFinishFirstFrame()

    fun addListener(listener: BottomBarRoleListener)

    fun removeListener(listener: BottomBarRoleListener)

    fun onSelfRoleChanged(role: ParticipantMeetingRole)

    fun onAudioConnected(muted: Boolean)

    fun privacySuspendIMButton(show: Boolean)

    fun updateLiveStatus(show: Boolean)

    fun isInMeeting(): Boolean
}
