package com.ss.android.lark.analytics.params

import com.ss.android.lark.statistics.extensions.StatisticsEvent

/** The "click" of the feed filter menu's batch options. */
object BatchOptionTrackKeys {
    @JvmField val FEED_FILTER_MARK_READ: StatisticsEvent = StatisticsEvent.of("click", "mark_read")
}

/** The "target" of the feed filter menu's batch options. */
object CommonHitPointParams {
    @JvmField val MARK_READ: StatisticsEvent = StatisticsEvent.of("target", "none")
}
