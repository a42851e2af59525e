package com.ss.android.vc.meeting.model;

/** Settings the host applied to the meeting. */
public class InMeetingSetting {
    public boolean cameraChangeDisabled;

    public boolean isCameraChangeDisabled() {
        return cameraChangeDisabled;
    }
}
