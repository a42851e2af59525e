/*
 * Builds an app participant from a server participant, copying its id, its role (into both role
 * fields), its mute flags and its in-meeting name, which also becomes the sort name.
 */
package com.ss.android.vc.service.converter

import com.ss.android.lark.pb.videoconference.v1.Participant as PbParticipant
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole

/** A participant as the server sends it, to the app's participant (named by its in-meeting name); one without an id gives null. */
class ParticipantConverter() {
    fun convert(pb: PbParticipant?): Participant? {
        // A null pb also lands here, since its id then reads as null, so pb!! below cannot throw.
        if (pb?.id.isNullOrEmpty()) return null
        val participant = Participant()
        participant.id = pb!!.id
        // Matches the enum's number to the server value; a missing or unknown value falls back to
        // PARTICIPANT.
        val role = ParticipantMeetingRole.values().firstOrNull { it.number == pb.participantMeetingRole?.value }
            ?: ParticipantMeetingRole.PARTICIPANT
        participant.participantMeetingRole = role
        participant.participantRoleSettings.meetingRole = role
        pb.participantSettings?.let { settings ->
            participant.participantSettings.microphoneMuted = settings.microphoneMuted == true
            participant.participantSettings.cameraMuted = settings.cameraMuted == true
            participant.participantSettings.inMeetingName = settings.inMeetingName
            participant.sortName = settings.inMeetingName?.takeIf { it.isNotEmpty() }
        }
        return participant
    }
}
