package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.ResultEntityFilterConsumer

class ChatterIdsLoader(val capsuleHelper: CapsuleHelper, val filterData: ResultEntityFilterConsumer) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load(): List<BasePickViewData> {
        // A patch result is cast to the pick list without a check, so a patch must return that
        // type.
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 313974)
        if (result.isSupported) {
            return result.result as List<BasePickViewData>
        }
        // Otherwise chatters are loaded by the ids the filter currently holds.
        return capsuleHelper.getDataSource().getPickDataLoader().loadChatters(filterData.getChatterIds())
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

}
