/*
 * Singleton callback that sets a search filter's label to the title of the given search info.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

object SetTitleFromInfo : (SearchFilterData, SearchBaseInfo) -> Unit {
    override fun invoke(filterData: SearchFilterData, target: SearchBaseInfo) {
        filterData.setLabel(target.title)
    }
}
