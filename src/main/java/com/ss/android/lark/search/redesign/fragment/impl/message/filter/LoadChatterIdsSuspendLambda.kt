/*
 * When invoked from a coroutine, this loads pick view data for the chatter ids of a
 * ChatFilterData, using the CalendarPushFlows' pickViewDataLoader. It is the same as
 * LoadChatterIdsForChatterFilterSuspendLambda but for a different filter type.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.ChatFilterData

class LoadChatterIdsSuspendLambda(
        val pushFlows: CalendarPushFlows,
        val filterData: ChatFilterData
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137727)
        }
    }

    suspend operator fun invoke(): List<BasePickViewData> {
        // A supported PatchProxy result is cast and returned in place of loading.
        val properties = PatchProxy.proxy(arrayOf<Any>(Unit), this, changeQuickRedirect, false, 316435)
        if (properties.isSupported) {
            return properties.result as List<BasePickViewData>
        }
        // The ids are read from the filter at call time and passed without being copied.
        return pushFlows.centerManager.pickViewDataLoader.loadPickViewData(filterData.chatterIds)
    }
}
