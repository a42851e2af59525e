package com.ss.android.vc.entity;

import java.io.Serializable;

/** One person or device in a meeting. */
public class Participant implements Serializable {
    public String id;
    public String deviceId;
    public String interactiveId;
    public String rtcJoinId;
    public String sortName;
    public ParticipantRole participantRole = ParticipantRole.PARTICIPANT;
    public ParticipantMeetingRole participantMeetingRole = ParticipantMeetingRole.PARTICIPANT;
    public ParticipantSettings participantSettings = new ParticipantSettings();
    public ParticipantRoleSettings participantRoleSettings = new ParticipantRoleSettings();

    /** The participant's role in the meeting (participant, webinar attendee ...). */
    public static class ParticipantRoleSettings implements Serializable {
        public ParticipantMeetingRole meetingRole = ParticipantMeetingRole.PARTICIPANT;

        public ParticipantMeetingRole getMeetingRole() {
            return meetingRole;
        }
    }

    public String getId() {
        return id;
    }

    public String getInteractiveId() {
        return interactiveId;
    }

    public String getRtcJoinId() {
        return rtcJoinId;
    }

    /** Whether the participant hosts the meeting (host or co-host). */
    public boolean isHostOrCoHost() {
        return participantRole == ParticipantRole.HOST || participantRole == ParticipantRole.CO_HOST;
    }

    /** The participant as a user: its id, kind and device. */
    public ByteviewUser getUser() {
        return new ByteviewUser(id, 0, deviceId);
    }
}
