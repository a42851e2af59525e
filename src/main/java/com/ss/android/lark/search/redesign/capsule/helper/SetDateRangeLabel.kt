/*
 * Builds a date-range label for a search filter. DateRangeFormatter formats the two dates of the
 * target pair, and the result is set as the label after the holder's current label, with one space
 * between them.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import android.util.Pair
import com.ss.android.lark.search.impl.common.util.DateRangeFormatter
import com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter.FiltersHolder
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData
import java.util.Date

class SetDateRangeLabel(private val filtersHolder: FiltersHolder) : (SearchFilterData, Pair<Date, Date>) -> Unit {
    override fun invoke(filterData: SearchFilterData, target: Pair<Date, Date>) {
        val range = DateRangeFormatter.format(target.first, target.second)
        filterData.setLabel("${filtersHolder.label()} $range")
    }
}
