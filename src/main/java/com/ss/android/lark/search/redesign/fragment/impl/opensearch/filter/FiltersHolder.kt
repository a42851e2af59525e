package com.ss.android.lark.search.redesign.fragment.impl.opensearch.filter

/** The label of an open-search tab's time filter, which its capsule shows before the range. */
class FiltersHolder(private val label: String) {
    fun label(): String = label
}
