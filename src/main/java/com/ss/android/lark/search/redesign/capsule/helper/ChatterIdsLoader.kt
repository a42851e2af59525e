package com.ss.android.lark.search.redesign.capsule.helper

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.ResultEntityFilterConsumer
import kotlinx.coroutines.CoroutineScope

/**
 * Also takes a [SearchCapsuleHelper] and an open-search [com.ss.android.lark.search.redesign.filter.FilterData]
 * (a result-entity filter); as a function, the scope argument is never used, and chatter ids are
 * read from filterData at each call, not at construction.
 */
class ChatterIdsLoader(val capsuleHelper: CapsuleHelper, val filterData: ResultEntityFilterConsumer) :
    suspend (CoroutineScope) -> List<BasePickViewData> {
    override suspend fun invoke(scope: CoroutineScope): List<BasePickViewData> = capsuleHelper.searchRepo.repository().run {
        loadByIds(filterData.chatterIds())
    }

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
