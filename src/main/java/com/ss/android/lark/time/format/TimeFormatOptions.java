/*
 * Holds the settings that TimeFormatter reads when it builds a time string: display pattern, date
 * length, precision, clock, whether the time of day is added, and the today prefix. Each setting
 * is a plain field with a getter and setter, and nothing checks or ties the values together.
 */
package com.ss.android.lark.time.format;

import com.ss.android.lark.time.format.entity.DisplayPattern;
import com.ss.android.lark.time.format.entity.LengthType;
import com.ss.android.lark.time.format.entity.TimePreciseness;

/**
 * How {@link TimeFormatter} formats a time. By default: absolute, short, to the minute, on a
 * 24-hour clock, with the time of day.
 */
public class TimeFormatOptions {
    /**
     * Null by default, so TimeFormatter takes the absolute path; only RELATIVE switches it to the
     * relative one.
     */
    private DisplayPattern displayPattern;
    private LengthType lengthType = LengthType.SHORT;
    /**
     * SECOND appends "s" to the time skeleton, so "Hm" becomes "Hms"; MINUTE leaves it as is.
     */
    private TimePreciseness timePreciseness = TimePreciseness.MINUTE;
    /**
     * False makes TimeFormatter use the 24-hour "Hm" skeleton; true uses "hm".
     */
    private boolean is12HourTime;
    private boolean includeTime = true;
    private boolean showTodayPrefix;

    public DisplayPattern getDisplayPattern() {
        return displayPattern;
    }

    public void setDisplayPattern(DisplayPattern displayPattern) {
        this.displayPattern = displayPattern;
    }

    public LengthType getLengthType() {
        return lengthType;
    }

    public void setLengthType(LengthType lengthType) {
        this.lengthType = lengthType;
    }

    public TimePreciseness getTimePreciseness() {
        return timePreciseness;
    }

    public void setTimePreciseness(TimePreciseness timePreciseness) {
        this.timePreciseness = timePreciseness;
    }

    public boolean getIs12HourTime() {
        return is12HourTime;
    }

    public void setIs12HourTime(boolean is12HourTime) {
        this.is12HourTime = is12HourTime;
    }

    /**
     * Writes the same field as setIs12HourTime, so the two setters are interchangeable and the
     * last call wins.
     */
    public void setTwelveHourClock(boolean twelveHourClock) {
        this.is12HourTime = twelveHourClock;
    }

    public void setIncludeTime(boolean includeTime) {
        this.includeTime = includeTime;
    }

    /**
     * Package-private, so only code in this package, such as TimeFormatter, reads it; when false,
     * an absolute time is the date part alone.
     */
    boolean isIncludeTime() {
        return includeTime;
    }

    /** Whether a time of today is preceded by the word for "today". */
    public boolean getShowTodayPrefix() {
        return showTodayPrefix;
    }

    public void setShowTodayPrefix(boolean showTodayPrefix) {
        this.showTodayPrefix = showTodayPrefix;
    }
}
