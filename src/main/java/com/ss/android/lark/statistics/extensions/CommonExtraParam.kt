package com.ss.android.lark.statistics.extensions

/** The parameters that every event carries, added to an event with plus. */
object CommonExtraParam : StatisticsEvent(mapOf("platform" to "android"))
