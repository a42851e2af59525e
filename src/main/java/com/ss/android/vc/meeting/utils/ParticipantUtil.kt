/*
 * Answers participant questions for the meeting page against one local user id and device id pair,
 * held in volatile fields. Until setLocalUser runs, both ids are null, so isSelf,
 * isLocalParticipant and findLocalParticipant match no one.
 */
package com.ss.android.vc.meeting.utils

import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo

/** Participant checks that the meeting page shares. */
object ParticipantUtil {
    @Volatile
    private var localUserId: String? = null

    @Volatile
    private var localDeviceId: String? = null

    /** Who the local user is; the meeting sets it when it starts. */
    @JvmStatic
    fun setLocalUser(userId: String?, deviceId: String?) {
        localUserId = userId
        localDeviceId = deviceId
    }

    /**
     * The user ids must be equal. Device ids are compared only when both sides have one. With
     * local ids u1 and d1, a participant with u1 and a null device id matches, but one with u1 and
     * d2 does not.
     */
    @JvmStatic
    fun isSelf(participant: Participant?): Boolean =
        participant != null && participant.id != null && participant.id == localUserId &&
            (localDeviceId == null || participant.deviceId == null || participant.deviceId == localDeviceId)

    @JvmStatic
    fun isSelf(userId: String?, type: Int, deviceId: String?): Boolean = isLocalParticipant(userId, type, deviceId)

    /**
     * Same rule as isSelf, applied to plain ids; a null userId never matches.
     */
    @JvmStatic
    fun isLocalParticipant(userId: String?, type: Int, deviceId: String?): Boolean =
        userId != null && userId == localUserId && (deviceId == null || localDeviceId == null || deviceId == localDeviceId)

    /**
     * A null participant or null settings counts as camera off.
     */
    @JvmStatic
    fun isVideoOff(participant: Participant?): Boolean = participant?.participantSettings?.cameraMuted ?: true

    @JvmStatic
    fun findLocalParticipant(participants: List<Participant>?): Participant? = participants?.firstOrNull { isSelf(it) }

    /** The RTC join id of the participant the view is locked on, or empty. */
    @JvmStatic
    fun getLockedRtcJoinId(meeting: MeetingInfo?): String = meeting?.viewModeHolder?.lockedParticipant?.rtcJoinId ?: ""

    @JvmStatic
    fun isHost(participant: Participant?): Boolean = participant?.participantRole == ParticipantRole.HOST
}
