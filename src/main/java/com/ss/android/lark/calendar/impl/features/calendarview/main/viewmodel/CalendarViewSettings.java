package com.ss.android.lark.calendar.impl.features.calendarview.main.viewmodel;

import com.bytedance.lark.pb.calendar.v1.CalendarSetting;
import com.bytedance.lark.pb.calendar.v1.DayOfWeek;
import com.bytedance.lark.pb.calendar.v1.SkinSetting;

import java.util.Objects;
import java.util.TimeZone;

/**
 * The user's settings that the calendar views draw events with: the skin, and the fill style
 * (whether events that have passed are drawn under a mask); the time zone the views show, the
 * first day of their weeks, the length of a new event, and whether the lunar calendar shows.
 */
public class CalendarViewSettings {
    /** The length of an event created in the day views, when the settings give none. */
    public static final int DEFAULT_DURATION_MINUTES = 60;

    private final SkinSetting.SkinType skinType;
    private final boolean fillStyle;
    private final TimeZone timeZone;
    private final DayOfWeek weekStartDay;
    private final int defaultDurationMinutes;
    private final boolean showLunarCalendar;

    public CalendarViewSettings(CalendarSetting setting) {
        this(setting, TimeZone.getDefault(), DayOfWeek.SUNDAY, DEFAULT_DURATION_MINUTES, false);
    }

    public CalendarViewSettings(CalendarSetting setting, TimeZone timeZone, DayOfWeek weekStartDay,
            int defaultDurationMinutes, boolean showLunarCalendar) {
        skinType = setting.skin_type != null ? setting.skin_type : CalendarSetting.DEFAULT_SKIN_TYPE;
        fillStyle = setting.show_past_events_mask != null ? setting.show_past_events_mask : CalendarSetting.DEFAULT_SHOW_PAST_EVENTS_MASK;
        this.timeZone = timeZone;
        this.weekStartDay = weekStartDay;
        this.defaultDurationMinutes = defaultDurationMinutes;
        this.showLunarCalendar = showLunarCalendar;
    }

    public SkinSetting.SkinType getSkinType() {
        return skinType;
    }

    public boolean getFillStyle() {
        return fillStyle;
    }

    public boolean getShowPastEventsMask() {
        return fillStyle;
    }

    /** The skin of the event chips (the list view's name of the skin). */
    public SkinSetting.SkinType getEventChipSkin() {
        return skinType;
    }

    /** Whether the event chips that have passed are masked (the list view's name of the fill style). */
    public boolean getEventChipMask() {
        return fillStyle;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public DayOfWeek getWeekStartDay() {
        return weekStartDay;
    }

    public int getDefaultDurationMinutes() {
        return defaultDurationMinutes;
    }

    public boolean getShowLunarCalendar() {
        return showLunarCalendar;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarViewSettings)) return false;
        CalendarViewSettings that = (CalendarViewSettings) o;
        return fillStyle == that.fillStyle && defaultDurationMinutes == that.defaultDurationMinutes
                && showLunarCalendar == that.showLunarCalendar && skinType == that.skinType
                && Objects.equals(timeZone, that.timeZone) && weekStartDay == that.weekStartDay;
    }

    @Override
    public int hashCode() {
        return Objects.hash(skinType, fillStyle, timeZone, weekStartDay, defaultDurationMinutes, showLunarCalendar);
    }

    @Override
    public String toString() {
        return "CalendarViewSettings(" + skinType + ", " + fillStyle + ", " + timeZone.getID() + ", "
                + weekStartDay + ", " + defaultDurationMinutes + ", " + showLunarCalendar + ")";
    }
}
