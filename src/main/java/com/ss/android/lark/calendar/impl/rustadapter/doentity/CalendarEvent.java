package com.ss.android.lark.calendar.impl.rustadapter.doentity;

import java.io.Serializable;

/**
 * An event as the calendar's pages hold it: the calendar it is in, its key, the original start of
 * the instance it stands for (0 for the whole event) and its repeat rule; its title, its start (in
 * seconds), whether it is all-day, and the user's answer to it.
 */
public class CalendarEvent implements Serializable {
    private String calendarId;
    private String key;
    private long originalTime;
    private String rRule;
    private String serverId;
    private String summary;
    private long startTime;
    private boolean allDay;
    private CalendarEventAttendee.Status selfAttendeeStatus = CalendarEventAttendee.Status.NEEDS_ACTION;

    public String getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(String calendarId) {
        this.calendarId = calendarId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getOriginalTime() {
        return originalTime;
    }

    public void setOriginalTime(long originalTime) {
        this.originalTime = originalTime;
    }

    public String getRRule() {
        return rRule;
    }

    public void setRRule(String rRule) {
        this.rRule = rRule;
    }

    /** The event's id on the server. */
    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public CalendarEventAttendee.Status getSelfAttendeeStatus() {
        return selfAttendeeStatus;
    }

    public void setSelfAttendeeStatus(CalendarEventAttendee.Status selfAttendeeStatus) {
        this.selfAttendeeStatus = selfAttendeeStatus;
    }
}
