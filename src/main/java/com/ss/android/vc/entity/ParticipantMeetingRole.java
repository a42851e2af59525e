/*
 * A participant's meeting role; each constant carries a number, 0 or 1, returned by getNumber.
 */
package com.ss.android.vc.entity;

public enum ParticipantMeetingRole {
    PARTICIPANT(0), WEBINAR_ATTENDEE(1);

    public final int number;

    ParticipantMeetingRole(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
