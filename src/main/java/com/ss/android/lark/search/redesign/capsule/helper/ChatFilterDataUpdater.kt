/*
 * When invoked on a ChatFilterData, passes it the picked items fixed when the object was built.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.ChatFilterData

class ChatFilterDataUpdater(private val pickViewDataList: List<BasePickViewData>)
    : Function1<ChatFilterData, Unit> {
    override fun invoke(filter: ChatFilterData) {
        filter.setPickViewDataList(pickViewDataList)

        pickViewDataList.filter { it.isBaseOnResult }
    }
}
