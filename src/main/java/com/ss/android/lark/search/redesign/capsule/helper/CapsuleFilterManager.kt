package com.ss.android.lark.search.redesign.capsule.helper

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData

/** Keeps the capsules' filters: the one being edited, and which are shown. */
interface CapsuleFilterManager {
    fun setCurrentFilter(filter: SearchFilterData)

    fun removeFilter(filter: SearchFilterData)
}
