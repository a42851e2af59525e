package com.ss.android.lark.search.redesign.capsule.helper

import android.util.Pair
import com.ss.android.lark.search.redesign.filter.TimeRangeFilter
import java.util.Date

/**
 * 将胶囊上的时间范围信息同步至搜索条件
 */
internal class TimeRangeSetter(private val timePair: Pair<Date, Date>) : Function1<TimeRangeFilter, Unit> {
    /**
     * Replaces any earlier range with the capsule's start and end dates.
     */
    override fun invoke(filter: TimeRangeFilter) {
        filter.setTimeRange(timePair)
    }
}
