/*
 * When invoked from a coroutine, this loads pick view data for the chatter ids of an
 * ActionEntryFilter, using the pickViewDataLoader reached through the given CalendarPushFlows'
 * centerManager.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.ActionEntryFilter

/**
 * Both the loader source and the filter are captured at construction, while the ids are read at
 * each call.
 */
class LoadChatterIdsForChatterFilterSuspendLambda(
        val pushFlows: CalendarPushFlows,
        val filterData: ActionEntryFilter
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137729)
        }
    }

    suspend operator fun invoke(): List<BasePickViewData> {
        // When PatchProxy handles the call, its result is cast and returned and no load happens.
        val properties = PatchProxy.proxy(arrayOf<Any>(Unit), this, changeQuickRedirect, false, 316441)
        if (properties.isSupported) {
            return properties.result as List<BasePickViewData>
        }
        // The filter's chatterIds are passed directly, without a copy.
        return pushFlows.centerManager.pickViewDataLoader.loadPickViewData(filterData.chatterIds)
    }
}
