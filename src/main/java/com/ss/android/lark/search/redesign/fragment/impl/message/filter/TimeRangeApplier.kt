/*
 * Holds an optional start-end date pair and writes it into a TimeFilterData as the time range
 * whenever the instance is invoked.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import android.util.Pair
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.redesign.filter.TimeFilterData
import java.util.Date

/**
 * 设置时间范围筛选
 */
class TimeRangeApplier(
    private val timePair: Pair<Date, Date>?
) : (TimeFilterData) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137746)
        }
    }

    override fun invoke(filter: TimeFilterData) {
        if (PatchProxy.proxy(arrayOf(filter), this, changeQuickRedirect, false, 316463).isSupported) {
            return
        }
        // The pair, including null, is passed through as is; what a null range means is decided by
        // setTimeRange.
        filter.setTimeRange(timePair)
    }
}
