package com.ss.android.lark.calendar.impl.features.calendarview.daysview.threeday.viewmodel

/**
 * An all-day event as a week shows it: from its first to its last day, on its row.
 */
interface InstanceDisplayItem {
    val firstDay: Int
    val lastDay: Int
    val row: Int
}
