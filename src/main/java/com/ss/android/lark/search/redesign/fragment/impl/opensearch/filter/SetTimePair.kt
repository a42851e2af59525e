package com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter

import android.util.Pair
import com.ss.android.lark.search.redesign.filter.FilterData
import java.util.Date

internal class SetTimePair(
    private val timePair: Pair<Date, Date>,
) : (FilterData) -> Unit {

    /**
     * Invoke the instance as a function.
     * @param filterData the [FilterData] to act on
     */
    override operator fun invoke(filterData: FilterData) {
        // The pair is stored as given; nothing checks that its start comes before its end.
        filterData.setTimePair(timePair)
    }
}
