package com.ss.android.lark.searchcommon.view

import com.ss.android.lark.searchcommon.dto.info.SearchBaseInfo

/** What a result list asks its business about the rows it shows. */
object SearchResultView {
    /** How a row behaves: taps go to the business (consumed), it is selected, it is enabled. */
    class SearchResultItemState(val isConsumed: Boolean, val isSelected: Boolean, val isEnable: Boolean)

    interface SearchResultListener {
        /** Whether a tap on the row is handled by the business instead of picking it. */
        fun isBusinessConsumeItem(info: SearchBaseInfo): Boolean = canConsume(info)

        fun canConsume(data: SearchBaseInfo): Boolean = false

        fun getItemState(info: SearchBaseInfo): SearchResultItemState = SearchResultItemState(false, false, true)
    }
}
