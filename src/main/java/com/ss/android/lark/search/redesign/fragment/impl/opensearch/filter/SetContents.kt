/*
 * Replaces a FilterData's contents with the held strings in order, so an empty list clears them.
 */
package com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter

import com.ss.android.lark.search.redesign.filter.FilterData

internal class SetContents(
    private val content: List<String>,
) : (FilterData) -> Unit {

    override operator fun invoke(filterData: FilterData) {
        filterData.contents().clear()
        filterData.contents().addAll(content)
    }
}
