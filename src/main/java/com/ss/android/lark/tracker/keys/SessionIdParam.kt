package com.ss.android.lark.tracker.keys

import com.ss.android.lark.statistics.extensions.StatisticsEvent

/** The session parameter of My AI's tool events. */
object SessionIdParam {
    @JvmStatic
    fun withValue(value: String): StatisticsEvent = StatisticsEvent.of("session_id", value)
}
