package com.ss.android.lark.search.redesign.capsule

import android.app.Activity
import android.content.Context
import com.obralix.lark.platform.component.widget_biz_searchfilter.searchfilter.SearchFilterData
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

/** The page that shows search capsules: it redraws them and searches again. */
interface CapsuleHost {
    /** Loads the chatters that capsules keep by id. */
    interface PickDependency {
        suspend fun getChatterPickViewData(ids: List<String>): List<BasePickViewData>
    }

    fun getContext(): Context

    fun getActivity(): Activity?

    /** Searches again with the current capsules. */
    fun refresh()

    /** Shows the capsule of [type] with the picked [ids]; [selected] shows them. */
    fun updateCapsules(ids: List<String>, type: Int, selected: List<SearchBaseInfo>? = null)

    /** Redraws the capsule of [filter]. */
    fun updateFilter(filter: SearchFilterData)

    fun getPickDependency(): PickDependency
}
