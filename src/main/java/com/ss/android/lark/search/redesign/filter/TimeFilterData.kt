package com.ss.android.lark.search.redesign.filter

/** The time filter of message search, under the name that its appliers give it. */
typealias TimeFilterData = TimeRangeFilter
