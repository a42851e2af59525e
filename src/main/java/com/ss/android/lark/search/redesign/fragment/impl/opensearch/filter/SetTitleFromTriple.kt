/*
 * A stateless singleton that sets a SearchFilterData's title from the third element of a type
 * triple; the first two elements are ignored.
 */
package com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

internal object SetTitleFromTriple : (SearchFilterData, Triple<Int, String, String>) -> Unit {
    override operator fun invoke(filterData: SearchFilterData, target: Triple<Int, String, String>) {
        filterData.setTitle(target.third)
    }
}
