/*
 * Overwrites the filter's picked view data with the given items, clearing before adding so earlier
 * picks do not survive the call.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.redesign.filter.FilterData
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

class ApplyPickedViewDataBulkCopy(private val pickedViewData: List<SearchBaseInfo>) : (FilterData) -> Unit {
    override fun invoke(it: FilterData) {
        it.pickedViewData().clear()
        it.pickedViewData().addAll(pickedViewData)
    }
}
