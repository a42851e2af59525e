package com.bytedance.ee.bear.list.recent

import com.ss.android.lark.jxlh.R

/**
 * The recent list's sort orders: label, the server's sort type, order and report name.
 */
enum class RecentSort(val resId: Int, val rank: Int, val asc: Boolean, val reportSort: String) {
    OPENED(R.string.Doc_List_SortByOpenTime, 0, false, "open_time"),
    MODIFIED(R.string.Doc_List_SortByUpdateTime, 1, false, "edit_time"),
    CREATED(R.string.Doc_List_SortByCreationTime, 2, false, "create_time")
}
