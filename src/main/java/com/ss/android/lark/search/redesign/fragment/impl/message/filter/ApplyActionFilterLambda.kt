/*
 * When invoked on a TimeRangeFilter, this passes the time range stored in the FilterInfo to the
 * filter's updateTimeRange.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.global.search.entity.FilterInfo
import com.ss.android.lark.search.redesign.filter.TimeRangeFilter

class ApplyActionFilterLambda(val filterInfo: FilterInfo) : (TimeRangeFilter) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137732)
        }
    }

    override operator fun invoke(filter: TimeRangeFilter) {
        // A supported PatchProxy result returns early and leaves the filter's range unchanged.
        if (PatchProxy.proxy(arrayOf<Any>(filter), this, changeQuickRedirect, false, 316448).isSupported) {
            return
        }
        // The range is read when the function is invoked, not when it is constructed, so later
        // changes to the FilterInfo are picked up.
        filter.updateTimeRange(filterInfo.timeRangeInfo.timeRange)
    }
}
