/*
 * Sets a search filter's label from the third element of the given triple; the first two elements
 * are not used.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

object SetTripleThirdLabel : (SearchFilterData, Triple<Int, String, String>) -> Unit {

    override fun invoke(filterData: SearchFilterData, target: Triple<Int, String, String>) {
        filterData.setLabel(target.third)
    }

}
