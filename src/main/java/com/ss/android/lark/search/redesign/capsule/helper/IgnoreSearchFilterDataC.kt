/*
 * Another singleton that accepts search filter data and returns Unit, leaving the data untouched.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

// No-op callback.
object IgnoreSearchFilterDataC : (SearchFilterData) -> Unit {
    override fun invoke(it: SearchFilterData) = Unit
}
