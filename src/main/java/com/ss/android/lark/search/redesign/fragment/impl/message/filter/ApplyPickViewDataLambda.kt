/*
 * When invoked on an ActionEntryFilter, this hands the captured list of picked view data to the
 * filter's updatePickViewData.
 */
package com.ss.android.lark.search.redesign.fragment.impl.message.filter

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.ActionEntryFilter

class ApplyPickViewDataLambda(val pickViewDataList: List<BasePickViewData>) : (ActionEntryFilter) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(137722)
        }
    }

    override fun invoke(filter: ActionEntryFilter) {
        // If PatchProxy reports the call as supported, updatePickViewData is never reached.
        if (PatchProxy.proxy(arrayOf<Any>(filter), this, changeQuickRedirect, false, 316426).isSupported) {
            return
        }
        // The list captured at construction is passed as it is, so an empty list is forwarded too.
        filter.updatePickViewData(pickViewDataList)
    }
}
