/*
 * Clears the filter's picked view data, then adds each given item one at a time in list order; an
 * empty list leaves it empty.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.redesign.filter.FilterData
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

class ApplyPickedViewDataLoop(private val pickedViewData: List<SearchBaseInfo>) : (FilterData) -> Unit {
    override fun invoke(it: FilterData) {
        it.pickedViewData().clear()
        for (searchBaseInfo in pickedViewData) {
            it.pickedViewData().add(searchBaseInfo)
        }
    }
}
