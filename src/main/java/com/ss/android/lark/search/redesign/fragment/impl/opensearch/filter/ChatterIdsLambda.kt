/*
 * A suspending function object that looks up pick view data for the chatter ids held in its
 * FilterData, using the chatter data source of the FilterUpdater's center manager.
 */
package com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter

import com.ss.android.lark.search.impl.func.pick.viewdata.BasePickViewData
import com.ss.android.lark.search.redesign.filter.FilterData
import kotlinx.coroutines.CoroutineScope

internal class ChatterIdsLambda(
    private val filterUpdater: FilterUpdater,
    private val filterData: FilterData,
) : suspend (CoroutineScope) -> List<BasePickViewData> {

    override suspend fun invoke(scope: CoroutineScope): List<BasePickViewData> {
        return filterUpdater.centerManager.chatterDataSource().fetchChatterData(filterData.chatterIds())
    }
}
