package com.ss.android.lark.calendar.api.todayevent.data

/**
 * One card of today's events: its id, kind, and the key the cards are ordered by.
 */
abstract class TodayEventItem(val id: String, val type: TodayEventType, val sortKey: Long)
