/*
 * When invoked, stores the given date pair as the filter's time pair; either end may be null.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import android.util.Pair
import com.ss.android.lark.search.redesign.filter.FilterData
import java.util.Date

class ApplyTimePair(private val timePair: Pair<Date?, Date?>) : (FilterData) -> Unit {
    override fun invoke(it: FilterData) {
        it.setTimePair(timePair)
    }
}
