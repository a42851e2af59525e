/*
 * A stateless singleton that sets a SearchFilterData's title to the title of the given
 * SearchBaseInfo, passing on whatever value that title holds.
 */
package com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter

import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

internal object SetTitleFromInfo : (SearchFilterData, SearchBaseInfo) -> Unit {
    override operator fun invoke(filterData: SearchFilterData, target: SearchBaseInfo) {
        val title = target.title
        filterData.setTitle(title)
    }
}
