package com.ss.android.lark.search.redesign.capsule.helper

import android.util.Pair

import com.ss.android.lark.search.redesign.filter.SearchEntityFilterView

import java.util.Date

/**
 * Either end of the time pair may be null, and the pair is passed through as given.
 */
internal class TimeRangeSetter constructor(private val timePair: Pair<Date?, Date?>) : Function1<SearchEntityFilterView, Unit> {

    override fun invoke(filterView: SearchEntityFilterView) {
        filterView.also {
            it.updateTimeRange(timePair)
        }
    }
}
