/*
 * Keeps an optional pair of dates as the message time filter's whole state, so the filter counts
 * as set whenever it holds a pair. Saved searches come in through applyAction, which reads
 * seconds, and go out through historyEntry, which writes seconds back. In both directions, 0
 * stands for an open end.
 */
package com.ss.android.lark.search.redesign.filter;

import android.util.Pair;

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData;
import com.ss.android.lark.pb.usearch.SearchActionFilter;
import com.ss.android.lark.pb.usearch.SearchEntity;

import java.util.Date;

/** The time filter: messages sent in a time range. Either end of the range may be open. */
public class TimeRangeFilter extends SearchFilterData implements SearchEntityFilterView {
    private Pair<Date, Date> timeRange;

    public TimeRangeFilter(String title) {
        super("message/time", title);
    }

    public Pair<Date, Date> getTimeRange() {
        return timeRange;
    }

    public Pair<Date, Date> timeRange() {
        return timeRange;
    }

    @Override
    public void setTimeRange(Pair<Date, Date> timeRange) {
        this.timeRange = timeRange;
    }

    @Override
    public void updateTimeRange(Pair<Date, Date> timeRange) {
        // setTimeRange is overridden here to assign directly, so this call does not bounce back
        // into the interface default.
        setTimeRange(timeRange);
    }

    /** Shows {@code keyword} as the filter's title. */
    @Override
    public void applyKeyword(String keyword) {
        setTitle(keyword);
    }

    @Override
    public boolean isSelected() {
        // A pair whose two ends are both null still counts as set.
        return timeRange != null;
    }

    @Override
    public void reset() {
        super.reset();
        timeRange = null;
    }

    /** Takes the range that a saved search names, in seconds; 0 leaves an end open. */
    public void applyAction(SearchActionFilter filter, SearchEntity entity) {
        if (filter == null || filter.mmessage_time_range == null) {
            return;
        }
        Long start = filter.mmessage_time_range.mstart_time;
        Long end = filter.mmessage_time_range.mend_time;
        // Seconds become milliseconds, so 90 becomes Date(90000). A missing or 0 value becomes a
        // null, open end.
        timeRange = Pair.create(start == null || start == 0 ? null : new Date(start * 1000),
                end == null || end == 0 ? null : new Date(end * 1000));
    }

    public kotlin.Pair<SearchEntity, SearchActionFilter> historyEntry() {
        if (timeRange == null) {
            return null;
        }
        // Open ends go out as 0, and the millisecond part is cut off, so 90500 ms is written as
        // 90.
        long start = timeRange.first == null ? 0 : timeRange.first.getTime() / 1000;
        long end = timeRange.second == null ? 0 : timeRange.second.getTime() / 1000;
        SearchActionFilter.TimeRange range = new SearchActionFilter.TimeRange(start, end);
        return new kotlin.Pair<>(new SearchEntity(null, getTitle(), null),
                new SearchActionFilter.Builder().mmessage_time_range(range).build());
    }
}
