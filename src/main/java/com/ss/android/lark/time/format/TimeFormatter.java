package com.ss.android.lark.time.format;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import com.ss.android.lark.time.format.entity.DisplayPattern;
import com.ss.android.lark.time.format.entity.LengthType;
import com.ss.android.lark.time.format.entity.TimePreciseness;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times in the user's locale. An absolute time is its date (with the year only for LONG)
 * and its time of day. A RELATIVE time within the last hour reads "N minutes ago", one earlier
 * today or yesterday reads "today"/"yesterday" with the time of day, and older ones are absolute.
 */
public class TimeFormatter {

    public static String format(Context context, Date date, TimeFormatOptions options) {
        if (options.getDisplayPattern() == DisplayPattern.RELATIVE) {
            long now = System.currentTimeMillis();
            long time = date.getTime();
            if (time <= now && now - time < DateUtils.HOUR_IN_MILLIS) {
                return String.valueOf(DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS));
            }
            int daysAgo = daysBetween(date, new Date(now));
            if (daysAgo == 0 || daysAgo == 1) {
                String day = String.valueOf(DateUtils.getRelativeTimeSpanString(time, now, DateUtils.DAY_IN_MILLIS));
                return day + " " + timeOfDay(date, options);
            }
        }
        if (options.getShowTodayPrefix() && daysBetween(date, new Date()) == 0) {
            String today = String.valueOf(DateUtils.getRelativeTimeSpanString(date.getTime(),
                    System.currentTimeMillis(), DateUtils.DAY_IN_MILLIS));
            return today + " " + timeOfDay(date, options);
        }
        return options.isIncludeTime() ? formatDateTime(context, date, options) : datePart(date, options);
    }

    public static String formatDateTime(Context context, Date date, TimeFormatOptions options) {
        return datePart(date, options) + " " + timeOfDay(date, options);
    }

    /** The two times of day, as "start - end". */
    public static String formatTimeRange(Context context, Date start, Date end, TimeFormatOptions options) {
        return timeOfDay(start, options) + " - " + timeOfDay(end, options);
    }

    private static String datePart(Date date, TimeFormatOptions options) {
        String skeleton = options.getLengthType() == LengthType.LONG ? "yMMMd" : "MMMd";
        return pattern(skeleton).format(date);
    }

    private static String timeOfDay(Date date, TimeFormatOptions options) {
        String skeleton = options.getIs12HourTime() ? "hm" : "Hm";
        if (options.getTimePreciseness() == TimePreciseness.SECOND) {
            skeleton += "s";
        }
        return pattern(skeleton).format(date);
    }

    private static SimpleDateFormat pattern(String skeleton) {
        Locale locale = Locale.getDefault();
        return new SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, skeleton), locale);
    }

    /** Calendar days from earlier to later (negative when earlier is after later). */
    private static int daysBetween(Date earlier, Date later) {
        Calendar a = startOfDay(earlier);
        Calendar b = startOfDay(later);
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (double) DateUtils.DAY_IN_MILLIS);
    }

    private static Calendar startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
