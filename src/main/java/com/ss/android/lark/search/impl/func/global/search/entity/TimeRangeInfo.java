package com.ss.android.lark.search.impl.func.global.search.entity;

import android.util.Pair;

import java.util.Date;

/** A time range that a result hands to a time filter. */
public class TimeRangeInfo extends SearchContentInfo {
    private Pair<Date, Date> timeRange;

    public Pair<Date, Date> getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(Pair<Date, Date> timeRange) {
        this.timeRange = timeRange;
    }
}
