package com.ss.android.lark.search.redesign.capsule.helper

import android.util.Pair

import com.ss.android.lark.search.redesign.filter.SearchEntityFilterView

import java.util.Date

/**
 * 将胶囊上的时间范围信息同步至搜索条件
 *
 * Either end of the time pair may be null, and the pair is passed through as given. A
 * [com.ss.android.lark.search.redesign.filter.TimeRangeFilter] is a filter view too: its earlier
 * range is replaced with the capsule's start and end dates.
 */
internal class TimeRangeSetter constructor(private val timePair: Pair<Date?, Date?>) : Function1<SearchEntityFilterView, Unit> {

    override fun invoke(filterView: SearchEntityFilterView) {
        filterView.also {
            it.updateTimeRange(timePair)
        }
    }
}
