/*
 * Sends My AI analytics as JSON under two event names: im_myai_view for views and im_myai_click
 * for clicks.
 */
package com.ss.android.lark.myai.util

import com.ss.android.lark.statistics.Statistics
import com.ss.android.lark.statistics.extensions.StatisticsEvent

/** Sends My AI's analytics events. */
object MyAITracker {
    @JvmStatic
    fun track(event: StatisticsEvent) = Statistics.sendEvent("im_myai_click", event.toJson())

    @JvmStatic
    fun trackView(view: StatisticsEvent) = Statistics.sendEvent("im_myai_view", view.toJson())

    /**
     * Sends the same event as track(), with the view's params plus the click's in one payload.
     */
    @JvmStatic
    fun trackClick(view: StatisticsEvent, click: StatisticsEvent) = Statistics.sendEvent("im_myai_click", view.plus(click).toJson())
}
