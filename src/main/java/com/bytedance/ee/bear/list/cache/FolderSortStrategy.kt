package com.bytedance.ee.bear.list.cache

/**
 * A list's chosen filter and sort: the filter type with the file types it takes in or leaves
 * out, and the server's sort type with its order.
 */
class FolderSortStrategy(
    val listKey: String,
    val filter_type: Int,
    val file_type: String,
    val forbidden_file_type: String,
    val sort_type: Int,
    val sort_order: Boolean
) {
    /** The server's sort type. */
    fun getRank(): Int = sort_type

    /** Whether the sort runs ascending. */
    fun isAsc(): Boolean = sort_order
}
