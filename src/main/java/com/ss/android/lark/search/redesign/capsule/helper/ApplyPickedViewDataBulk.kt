/*
 * Replaces the filter's picked view data with the given list, clearing first so the result holds
 * exactly these entries in order.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.redesign.filter.FilterData
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

class ApplyPickedViewDataBulk(private val pickedViewData: List<SearchBaseInfo>) : (FilterData) -> Unit {
    override fun invoke(it: FilterData) {
        it.pickedViewData().clear()
        it.pickedViewData().addAll(pickedViewData)
    }
}
