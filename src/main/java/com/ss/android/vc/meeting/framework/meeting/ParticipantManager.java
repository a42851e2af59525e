package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.entity.Participant;

import java.util.ArrayList;
import java.util.List;

/** The meeting's participants, the local one among them. */
public class ParticipantManager {
    public Participant selfParticipant;
    public final List<Participant> participants = new ArrayList<>();

    /** Holds the local participant as the participant store knows it. */
    public static class SelfParticipantHolder {
        public Participant participant;
    }

    public final SelfParticipantHolder selfParticipantHolder = new SelfParticipantHolder();
    public final ParticipantManager participantStore = this;

    /** The participant with the id, or null. */
    public Participant findParticipant(String id) {
        if (id == null) {
            return null;
        }
        for (Participant participant : participants) {
            if (id.equals(participant.id)) {
                return participant;
            }
        }
        return null;
    }

    public Participant getSelfParticipant() {
        return selfParticipant;
    }

    public void setSelfParticipant(Participant participant) {
        selfParticipant = participant;
        selfParticipantHolder.participant = participant;
    }

    public Participant getLocalParticipant() {
        return selfParticipant;
    }
}
