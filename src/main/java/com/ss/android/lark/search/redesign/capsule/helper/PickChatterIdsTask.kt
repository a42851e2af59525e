/*
 * Loads pick view data for the chatter ids picked in a pick view data filter, through the helper's
 * chatter loader.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.PickViewDataFilter

internal class PickChatterIdsTask constructor(
        private val helper: CapsuleHelper,
        private val filterData: PickViewDataFilter
) {

    fun chatterIds(): List<BasePickViewData> {
        // The ids are read at call time, so each call reflects the filter's latest picks.
        return helper.dependencies().chatterLoader().loadPickViewData(filterData.pickedChatterIds())
    }
}
