/*
 * Applies local mic and camera changes in turn to the meeting state (tagged user or auto), to the
 * RTC engine when one exists, and to the self participant's settings. The user's mic toggles also
 * go to the server. A volatile flag, written by phone-driven mic changes and setMutedByPhone,
 * records a phone-call mute.
 */
package com.ss.android.vc.meeting.module.audiovideo

import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener
import com.ss.android.vc.net.service.VcBizService

class AudioVideoControlImpl(meetingService: MeetingService, controlFacade: AudioVideoControlFacade) :
    MeetingControl<IControlListener, AudioVideoControlFacade>(meetingService, controlFacade), AudioVideoControl {
    @Volatile
    private var mutedByPhone = false

    override fun isAudioMuted(): Boolean = meetingService.getMeetingState().isMicMuted()

    override fun setMicMuted(muted: Boolean, fromUser: Boolean) {
        meetingService.getMeetingState().setMicMuted(muted, if (fromUser) "user" else "auto")
        meetingService.byteRtc?.muteLocalAudio(muted)
        meetingService.getMeetingInfo().getSelfParticipant()?.participantSettings?.setMicrophoneMuted(muted)
        // The user's own toggle goes to the server as the participant's new mic state.
        if (fromUser) VcBizService.changeOwnSetting(meetingService.getMeetingId(), null, muted, null, null, null, true, true,
            meetingService.getMeetingInfo().getSelfParticipant()?.participantMeetingRole)
    }

    /**
     * The flag follows only phone-driven changes: a phone unmute clears it, while a user unmute
     * leaves it as it was.
     */
    override fun setMicMuted(muted: Boolean, fromUser: Boolean, byPhone: Boolean) {
        setMicMuted(muted, fromUser)
        if (byPhone) mutedByPhone = muted
    }

    override fun setCameraMuted(muted: Boolean, fromUser: Boolean) {
        meetingService.getMeetingState().setCameraMuted(muted, if (fromUser) "user" else "auto")
        // Only a mute touches the engine, by stopping the preview; an unmute changes only the
        // state and settings.
        if (muted) meetingService.byteRtc?.stopPreview()
        meetingService.getMeetingInfo().getSelfParticipant()?.participantSettings?.setCameraMuted(muted)
    }

    override fun setAudioOutputMuted(muted: Boolean, fromUser: Boolean) {
        meetingService.getMeetingState().setSpeakerMuted(muted)
    }

    override fun setMutedByPhone(muted: Boolean) {
        mutedByPhone = muted
    }

    override fun isMutedByPhone(): Boolean = mutedByPhone

    override fun stopAudioVideo() {
        // Acts on the engine alone; meeting state and participant settings are untouched, so
        // isAudioMuted still reports the earlier value.
        meetingService.byteRtc?.stopPreview()
        meetingService.byteRtc?.muteLocalAudio(true)
    }
}
