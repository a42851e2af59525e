package com.bytedance.ee.bear.list.sort

/**
 * One sort choice of a list's sort menu: its label, the server's sort type (rank), the order, the
 * name it is reported under, and a label for a hint shown with it (0 for none).
 */
data class SortOption(
    val resId: Int,
    val rank: Int,
    val asc: Boolean,
    val reportSort: String,
    val hintResId: Int = 0
)
