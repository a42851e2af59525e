/*
 * Appends the chat filter entities of the held FilterInfo to a FilterData's related entities
 * without clearing them first, so each call adds them again after any already there.
 */
package com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter

import com.ss.android.lark.search.impl.func.global.search.entity.FilterInfo
import com.ss.android.lark.search.redesign.filter.FilterData

internal class AddRelatedEntities(
    private val filterInfo: FilterInfo,
) : (FilterData) -> Unit {
    override operator fun invoke(filterData: FilterData) {
        val chatFilter = filterInfo.chatFilterEntities()
        if (chatFilter.entities().isNotEmpty()) {
            for (entity in chatFilter.entities()) {
                filterData.relatedEntities().add(entity)
            }
        }
    }
}
