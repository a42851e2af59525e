package com.ss.android.vc.meeting.model;

/** The meeting's lifecycle state. */
public class MeetingStateHolder {
    /** Told when the meeting's state changes. */
    public interface MeetingStateListener {
        default void onMeetingStateChanged(int state) {
        }
    }
}
