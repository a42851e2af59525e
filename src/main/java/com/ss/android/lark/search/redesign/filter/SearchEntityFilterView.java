package com.ss.android.lark.search.redesign.filter;

import android.util.Pair;

import java.util.Date;

/** A filter that a keyword or a time range sets. */
public interface SearchEntityFilterView {
    void updateTimeRange(Pair<Date, Date> range);

    default void setTimeRange(Pair<Date, Date> range) {
        updateTimeRange(range);
    }

    void applyKeyword(String keyword);
}
