/*
 * Runs ToggleTypeSelection for the captured type and filter data inside CommonFilterConsumer's
 * updateFilter call. The FilterData handed to invoke is ignored, so the captured filterData alone
 * decides which filter the toggle works on.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.redesign.filter.FilterData
import com.ss.android.lark.search.redesign.filter.typeselect.TypeSelectData
import com.ss.android.lark.search.redesign.fragment.common.filter.CommonFilterConsumer

class OpenTypeSelectPanel(private val filterData: FilterData, private val data: TypeSelectData?) : (FilterData) -> Unit {
    override fun invoke(it: FilterData) {
        // The second parameter keeps its default value.
        CommonFilterConsumer().updateFilter(filterData) { filter -> ToggleTypeSelection(data, filterData)(filter) }
    }
}
