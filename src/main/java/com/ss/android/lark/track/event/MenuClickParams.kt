package com.ss.android.lark.track.event

import com.ss.android.lark.statistics.extensions.StatisticsEvent

/** The "click" parameter of message menu events. */
object MenuClickParams {
    @JvmField
    val FORWARD: StatisticsEvent = StatisticsEvent.of("click", "forward")
}
