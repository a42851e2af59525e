package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.ss.android.lark.search.redesign.filter.RecFilterItem
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

/** Reports how the user filters message search: which filters are set, and the recommended ones. */
class FiltersReporter(private val filtersHolder: FilterHolder) {
    /** The ids of the built-in filters that are set, comma-separated. */
    fun filterStatus(): String =
        filtersHolder.builtInFilters().filter { it.isSelected }.joinToString(",") { it.filterId }

    /** The ids of the recommended filters shown. */
    fun recFilterStatus(): String = filtersHolder.recFilters().joinToString(",") { it.filterId }

    /** The ids of the recommended filters checked. */
    fun selectedRecFilterStatus(): String =
        filtersHolder.recFilters().filter(RecFilterItem::isChecked).joinToString(",") { it.filterId }

    fun reportFilterChange(reset: Boolean) {
        Statistics.sendEvent("search_message_filter_change", JSONObject().apply {
            put("is_reset", reset)
            put("filter_status", filterStatus())
            put("rec_filter_status", selectedRecFilterStatus())
        })
    }

    fun reportRecFilterShow() {
        Statistics.sendEvent("search_message_rec_filter_show", JSONObject().put("rec_filter_status", recFilterStatus()))
    }
}
