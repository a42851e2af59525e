/*
 * Passes a list of picked items, fixed when the object is built, to an ActionEntryFilter each time
 * this is invoked as a function on that filter.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.ActionEntryFilter

/**
 * 将众选结果[pickViewDataList]的选中结果同步至搜索条件
 */
class ActionEntryFilterUpdater(private val pickViewDataList: List<BasePickViewData>) : Function1<ActionEntryFilter, Unit> {
    override fun invoke(filter: ActionEntryFilter) {
        filter.setPickViewDataList(pickViewDataList)
    }
}
