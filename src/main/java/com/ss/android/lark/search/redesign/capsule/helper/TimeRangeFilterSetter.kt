/*
 * Callback that writes the keyword from a captured SearchContentInfo into a captured
 * TimeRangeFilter. The TimeRangeFilter passed at call time is not read.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.impl.func.global.search.entity.SearchContentInfo
import com.ss.android.lark.search.impl.func.global.search.entity.SearchEntityKeyword
import com.ss.android.lark.search.redesign.filter.TimeRangeFilter

class TimeRangeFilterSetter(private val thisApply: TimeRangeFilter, private val info: SearchContentInfo) :
    (TimeRangeFilter) -> Unit {
    override fun invoke(item: TimeRangeFilter) {
        // info must be a SearchEntityKeyword, or this cast throws ClassCastException.
        thisApply.applyKeyword((info as SearchEntityKeyword).keyword())
    }
}
