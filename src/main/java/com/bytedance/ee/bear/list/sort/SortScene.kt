package com.bytedance.ee.bear.list.sort

/** The list whose sort orders a sort type names. */
enum class SortScene {
    RecentSort,
    SubordinateSort
}
