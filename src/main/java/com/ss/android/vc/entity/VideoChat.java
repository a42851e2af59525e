/*
 * Describes one call or meeting as public fields with getters: its id, kind, source, host,
 * inviter, meeting number, url, participants and settings. type and meetingSource start as
 * UNKNOWN, and videoChatSettings starts as a default settings object. participants and the other
 * references stay null until assigned.
 */
package com.ss.android.vc.entity;

import java.io.Serializable;
import java.util.List;

/** One call or meeting as the server describes it. */
public class VideoChat implements Serializable {
    public enum Type {
        /**
         * Numbers follow declaration order, from UNKNOWN 0 to WEBINAR 3. getNumber returns the
         * same value as the public field.
         */
        UNKNOWN(0), CALL(1), MEET(2), WEBINAR(3);

        public final int number;

        Type(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

    public enum MeetingSource {
        /**
         * Source numbers likewise run 0 to 3 in declaration order.
         */
        UNKNOWN(0), VC_FROM_USER(1), VC_FROM_CALENDAR(2), VC_FROM_INTERVIEW(3);

        public final int number;

        MeetingSource(int number) {
            this.number = number;
        }
    }

    public String id;
    public Type type = Type.UNKNOWN;
    public MeetingSource meetingSource = MeetingSource.UNKNOWN;
    public String hostId;
    public int hostType;
    public String inviteId;
    public int inviterType;
    public String meetNumber;
    public String meetingUrl;
    public boolean crossWithKa;
    public boolean isVoip;
    public ByteviewUser sponsorUser;
    /**
     * Null until assigned, so getParticipants can return null.
     */
    public List<Participant> participants;
    /** The server's settings of the meeting; their defaults until it names them. */
    public VideoChatSettings videoChatSettings = new VideoChatSettings();

    public String getId() {
        return id;
    }

    public Type getType() {
        return type;
    }

    public MeetingSource getMeetingSource() {
        return meetingSource;
    }

    public String getHostId() {
        return hostId;
    }

    public int getHostType() {
        return hostType;
    }

    public String getInviteId() {
        return inviteId;
    }

    public int getInviterType() {
        return inviterType;
    }

    public String getMeetNumber() {
        return meetNumber;
    }

    public String getMeetingUrl() {
        return meetingUrl;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    public VideoChatSettings getVideoChatSettings() {
        return videoChatSettings;
    }

    /**
     * The only setter here; isVoip has no getter, so readers use the public field.
     */
    public void setIsVoip(boolean isVoip) {
        this.isVoip = isVoip;
    }
}
