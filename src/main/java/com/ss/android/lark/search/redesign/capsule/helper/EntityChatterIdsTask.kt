/*
 * Loads pick view data for the chatter ids currently selected in an entity filter, through the
 * helper's chatter loader.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.EntityFilterConsumer

internal class EntityChatterIdsTask constructor(
        private val helper: CapsuleHelper,
        private val filterData: EntityFilterConsumer
) {

    fun chatterIds(): List<BasePickViewData> {
        // The ids are read at call time, so each call reflects the filter's latest selection.
        return helper.dependencies().chatterLoader().loadPickViewData(filterData.selectedChatterIds())
    }
}
