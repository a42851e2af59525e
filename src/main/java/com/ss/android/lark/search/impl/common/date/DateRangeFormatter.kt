package com.ss.android.lark.search.impl.common.date

/** The date range formatter, under the package that the message filters import it from. */
typealias DateRangeFormatter = com.ss.android.lark.search.impl.common.util.DateRangeFormatter
