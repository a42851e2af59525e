package com.ss.android.lark.feed.app.batchoption

import com.ss.android.lark.statistics.Statistics
import com.ss.android.lark.statistics.extensions.StatisticsEvent

/** Reports a batch option of the feed's filter menu. */
object BatchOptionTracker {
    @JvmStatic
    fun track(click: StatisticsEvent, target: StatisticsEvent) {
        Statistics.sendEvent("feed_filter_menu_click", click.plus(target).toJson())
    }
}
