package com.ss.android.lark.searchcommon.constant

import com.ss.android.lark.pb.searches.FilterInTab

/** The smart filters of a search tab, by the value that the server gives them. */
object FilterInTabConstants {
    const val UNKNOWN = 0

    /** The smart filter of a server value; UNKNOWN for a value that no filter has. */
    @JvmStatic
    fun fromValue(value: Int): Int = FilterInTab.fromValue(value)?.value ?: UNKNOWN

    /** Why a filter was recommended to the user. */
    enum class RecommendFilterStrategyInfo {
        BasedOnQuery,
        BasedOnSearchResults
    }
}
