/*
 * Callback that writes the keyword from a captured SearchContentInfo into a captured FilterData.
 * The FilterData passed at call time is not read.
 */
package com.ss.android.lark.search.redesign.capsule.helper

import com.ss.android.lark.search.impl.func.global.search.entity.SearchContentInfo
import com.ss.android.lark.search.impl.func.global.search.entity.SearchEntityKeyword
import com.ss.android.lark.search.redesign.filter.FilterData

class FilterDataKeywordSetter(private val thisApply: FilterData, private val info: SearchContentInfo) :
    (FilterData) -> Unit {
    override fun invoke(item: FilterData) {
        // info must be a SearchEntityKeyword, or this cast throws ClassCastException.
        thisApply.applyKeyword((info as SearchEntityKeyword).keyword())
    }
}
