package com.ss.android.vc.meeting.model;

import com.ss.android.vc.entity.Participant;

import java.util.ArrayList;
import java.util.List;

/** The meeting's details: its settings and the participants in it. */
public class MeetingDetail extends MeetingSettings {
    private final List<Participant> participants = new ArrayList<>();

    private boolean recording;

    public List<Participant> getParticipants() {
        return participants;
    }

    public boolean isRecording() {
        return recording;
    }

    private boolean phoneCalling;
    private boolean living;

    /** Whether the phone audio's call is connected. */
    public boolean isPhoneCalling() {
        return phoneCalling;
    }

    public void setPhoneCalling(boolean phoneCalling) {
        this.phoneCalling = phoneCalling;
    }

    /** Whether the meeting is being live streamed. */
    public boolean isLiving() {
        return living;
    }

    public void setLiving(boolean living) {
        this.living = living;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }
}
