/*
 * Holds a start and end date pair and, when invoked, passes it unchanged to a
 * SearchEntityFilterView's setTimeRange.
 */
package com.ss.android.lark.search.redesign.fragment.impl.doc.filter

import android.util.Pair
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.redesign.filter.SearchEntityFilterView
import java.util.Date

/**
 * Either date in the pair may be null, and the pair is forwarded as is with no checks on its
 * order.
 */
internal class ApplyTimeRangeFilter(private val timePair: Pair<Date?, Date?>) : (SearchEntityFilterView) -> Unit {
    override fun invoke(consumer: SearchEntityFilterView) {
        // A supported PatchProxy result means the hook handled the call, so the time range is not
        // set.
        if (PatchProxy.proxy(arrayOf(consumer), this, changeQuickRedirect, false, 316216).isSupported) {
            return
        }
        consumer.setTimeRange(timePair)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Records the class index with Covode once, when the companion loads.
         */
        init {
            Covode.recordClassIndex(137644)
        }
    }
}
