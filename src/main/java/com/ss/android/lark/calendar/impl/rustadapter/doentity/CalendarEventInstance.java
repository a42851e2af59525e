/*
 * A plain serializable holder of one occurrence of an event, with no checks in its getters or
 * setters and no transient fields. CalendarEventInstanceConverter fills every field from the Rust
 * SDK's instance message. It puts 0 for any missing time and false for a missing all-day flag,
 * while ids, key and title keep whatever the message held, null included.
 */
package com.ss.android.lark.calendar.impl.rustadapter.doentity;

import java.io.Serializable;

/**
 * One occurrence of an event as the calendar's pages hold it; times are in seconds.
 */
public class CalendarEventInstance implements Serializable {
    private String eventId;
    private String calendarId;
    private String key;
    private long originalTime;
    /**
     * Like endTime, this is in seconds. A value of 0 may mean the SDK message had no time at all,
     * and a reader can't tell that apart from a real 0.
     */
    private long startTime;
    private long endTime;
    private boolean allDay;
    private String summary;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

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

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
