package com.ss.android.lark.calendar.impl.rustadapter.doentity;

import java.io.Serializable;

/**
 * An attendee of an event as the calendar's pages hold it: its calendar and name, and whether it
 * is a meeting room.
 */
public class CalendarEventAttendee implements Serializable {
    private String attendeeCalendarId;
    private String displayName;
    private boolean resource;

    public String getAttendeeCalendarId() {
        return attendeeCalendarId;
    }

    public void setAttendeeCalendarId(String attendeeCalendarId) {
        this.attendeeCalendarId = attendeeCalendarId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isResource() {
        return resource;
    }

    public void setResource(boolean resource) {
        this.resource = resource;
    }

    /** An attendee's answer, numbered as the Rust SDK numbers it. */
    public enum Status {
        NEEDS_ACTION(1),
        ACCEPT(2),
        TENTATIVE(3),
        DECLINE(4);

        private final int number;

        Status(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }
}
