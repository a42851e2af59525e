package com.ss.android.vc.entity;

import java.io.Serializable;

/** The in-meeting state the server pushes: settings, notes and whether the meeting still runs. */
public class VideoChatInMeetingInfo implements Serializable {
    public String id;
    public boolean ongoing = true;
    public VideoChatSettings videoChatSettings;
    public InMeetingData.NotesInfo notesInfo;

    public String getId() {
        return id;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public VideoChatSettings getVideoChatSettings() {
        return videoChatSettings;
    }
}
