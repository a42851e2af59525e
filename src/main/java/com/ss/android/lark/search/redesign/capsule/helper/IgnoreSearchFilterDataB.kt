/*
 * Singleton search-filter callback that returns Unit without reading or changing its argument.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

// No-op callback.
object IgnoreSearchFilterDataB : (SearchFilterData) -> Unit {
    override fun invoke(it: SearchFilterData) = Unit
}
