package com.ss.android.vc.meeting.module.meetingdialog.pstn

import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.meeting.module.control.MeetingContext

/**
 * What the phone (PSTN) dialogs and the bottom bar's audio read of the meeting: the telephone's
 * state, the local user's mute and mic permission, and the call's end.
 */
interface PstnDialogParams : MeetingContext {
    fun getAudioRouteKey(): String?

    fun isTelephoneCalling(): Boolean

    fun hasMutedForTelephone(): Boolean

    fun muteMicrophone(muted: Boolean, fromUser: Boolean, byPhone: Boolean)

    fun muteCamera(muted: Boolean, fromUser: Boolean)

    fun setMicMuted(muted: Boolean)

    fun isCameraMuted(): Boolean

    fun hangup()

    fun isWebinarAttendee(): Boolean

    fun setAttendeeMicPermission(granted: Boolean)

    fun onAttendeeMicPermissionChanged(granted: Boolean, isOpen: Boolean, forbidden: Boolean)

    fun getParticipantRole(): ParticipantRole?

    fun getLocalUserId(): String?
}
