/*
 * Holds the result of layoutEventText; locationOffset is the x and y shift of the location row,
 * set only when isSingleLine is true and (0, 0) otherwise.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.daysview.common.event

class EventTextLayout(
    summaryList: List<CharSequence>,
    locationList: List<CharSequence>,
    needShowTextInSingleLine: Boolean,
    locationOffsetInSingleLine: Pair<Float, Float>
) {
    val summary: List<CharSequence> = summaryList
    val location: List<CharSequence> = locationList
    val isSingleLine: Boolean = needShowTextInSingleLine
    val locationOffset: Pair<Float, Float> = locationOffsetInSingleLine
}
