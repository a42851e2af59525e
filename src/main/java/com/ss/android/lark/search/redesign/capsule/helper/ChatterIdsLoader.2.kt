package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.FilterData
import kotlinx.coroutines.CoroutineScope

/**
 * The scope argument is never used; chatter ids are read from filterData at each call, not at
 * construction.
 */
class ChatterIdsLoader(
    private val helper: SearchCapsuleHelper,
    private val filterData: FilterData,
) : suspend (CoroutineScope) -> List<BasePickViewData> {
    override suspend fun invoke(scope: CoroutineScope): List<BasePickViewData> = helper.searchRepo.repository().run {
        loadByIds(filterData.chatterIds())
    }
}
