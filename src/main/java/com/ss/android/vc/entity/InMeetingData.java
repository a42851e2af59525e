/*
 * Holds the server's pushed state of a running meeting as plain serializable fields: notes and
 * agenda, recording, transcription, subtitles, screen sharing and the participant list. The nested
 * classes are data holders with no logic. Each status enum field starts at its first constant, an
 * unknown or none value, so it reads as that value rather than null until a push sets it.
 */
package com.ss.android.vc.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** What the server pushes about a running meeting, by kind. */
public class InMeetingData implements Serializable {
    /** The meeting's notes document and the agenda item it is on. */
    public static class NotesInfo implements Serializable {
        public String noteUrl;
        public AgendaInfo agendaInfo;
        /**
         * The paused agenda is kept apart from the current agenda and is known by its id only.
         */
        public PausedAgenda pausedAgenda;
    }

    public static class AgendaInfo implements Serializable {
        public enum Status {
            UNKNOWN, START, PAUSE, END
        }

        public String agendaId;
        public String title;
        public Status status = Status.UNKNOWN;
    }

    public static class PausedAgenda implements Serializable {
        public String agendaId;
    }

    public static class RecordMeetingData implements Serializable {
        public enum RecordingStatus {
            NONE, RECORDING, PAUSED, STOPPED
        }

        public RecordingStatus status = RecordingStatus.NONE;
    }

    public static class TranscribeStatusData implements Serializable {
        public enum Status {
            NONE, TRANSCRIBING, PAUSED, STOPPED
        }

        public Status status = Status.NONE;
    }

    public static class SubtitleStatusData implements Serializable {
        public enum Status {
            STATUS_UNKNOWN, OPEN_SUCCESS, OPEN_FAILED, SUBTITLE_RECV, LANG_DETECTED, CLOSED
        }

        public Status status = Status.STATUS_UNKNOWN;
        public LangDetectInfo langDetectInfo;
    }

    /** Who is sharing the screen, if anyone. */
    public static class ScreenSharedData implements Serializable {
        /**
         * The public field and the getter hold the same value; the getter is the bean-style
         * accessor.
         */
        public boolean isSharing;
        public String participantId;
        public int participantType;
        /**
         * Together with the id and the type, this names the sharer the way a ByteviewUser names a
         * user.
         */
        public String participantDeviceId;

        public boolean isSharing() {
            return isSharing;
        }

        public String getParticipantId() {
            return participantId;
        }

        public int getParticipantType() {
            return participantType;
        }

        public String getParticipantDeviceId() {
            return participantDeviceId;
        }
    }

    /** The meeting's participants as last pushed. */
    public List<Participant> participants = new ArrayList<>();
    /** Who shares the screen; null when no one has. */
    public ScreenSharedData screenSharedData;

    public ScreenSharedData getScreenSharedData() {
        return screenSharedData;
    }
}
