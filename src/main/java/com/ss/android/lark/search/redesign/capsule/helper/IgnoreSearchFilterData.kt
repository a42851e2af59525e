/*
 * Singleton search-filter callback that takes the filter data and does nothing with it.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

// No-op callback.
object IgnoreSearchFilterData : (SearchFilterData) -> Unit {
    override fun invoke(it: SearchFilterData) = Unit
}
