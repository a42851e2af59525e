package com.ss.android.vc.meeting.framework.manager

import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.utils.ParticipantUtil

/** Checks on a meeting and its participants. */
object MeetingUtil {
    /** Whether the meeting is locked (no one new may join). */
    @JvmStatic
    fun isMeetingLocked(videoChat: VideoChat?): Boolean = videoChat?.getVideoChatSettings()?.isLocked == true

    /** The local user's participant in the meeting. */
    @JvmStatic
    fun getLocalParticipant(videoChat: VideoChat?): Participant? = ParticipantUtil.findLocalParticipant(videoChat?.getParticipants())

    /** The local user's interactive id in the meeting (the id of this join). */
    @JvmStatic
    fun interactiveId(meetingId: String?): String? {
        val meeting = MeetingManager.getInstance().getMeeting(meetingId) as? MeetingInfo ?: return null
        return getLocalParticipant(meeting.getVideoChat())?.getInteractiveId()
    }

    /** Whether the speaker of a subtitle is shown as a participant of the meeting. */
    @JvmStatic
    fun shouldHandleSpeaker(source: VideoChat.MeetingSource?, role: Any?, participant: Participant?): Boolean =
        participant != null && source != VideoChat.MeetingSource.VC_FROM_INTERVIEW
}
