package com.bytedance.ee.bear.list.sort

import com.ss.android.lark.jxlh.R

/**
 * A space list's document-type filter: the type sent with the list request and its label.
 */
enum class FilterType(val type: Int, val resId: Int) {
    ALL(0, R.string.Doc_List_Filter_All),
    BITABLE(8, R.string.Doc_List_Filter_Bitable),
    WIKI(16, R.string.Doc_Facade_Wiki);

    companion object {
        /** The filter of the given type; an unknown type is ALL. The file types don't narrow it. */
        fun from(type: Int, fileType: String, forbiddenFileType: String): FilterType =
            values().firstOrNull { it.type == type } ?: ALL
    }
}
