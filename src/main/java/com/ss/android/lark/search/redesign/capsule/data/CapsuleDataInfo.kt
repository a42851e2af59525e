package com.ss.android.lark.search.redesign.capsule.data

import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData
import com.ss.android.lark.pb.searches.SearchTabName

/** One capsule: its kind, the tab it belongs to and the filter it stands for. */
class CapsuleDataInfo {
    var capsuleType: Int = 0
    var searchTabName: SearchTabName? = null
    var filterData: SearchFilterData? = null
}
