/*
 * Replaces the filter's content list with the given strings, clearing first so no earlier entries
 * remain.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.redesign.filter.FilterData

class ApplyContentList(private val content: List<String>) : (FilterData) -> Unit {
    override fun invoke(filter: FilterData) {
        filter.contentList().clear()
        filter.contentList().addAll(content)
    }
}
