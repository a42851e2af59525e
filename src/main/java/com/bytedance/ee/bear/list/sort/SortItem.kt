package com.bytedance.ee.bear.list.sort

/**
 * One choice of a list's sort menu: the server's sort type (rank), the order, and its label.
 */
class SortItem(val rank: Int, val asc: Boolean) {
    var titleRes: Int = 0
}
