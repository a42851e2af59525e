package com.ss.android.lark.calendar.api.todayevent.data

/**
 * The kinds of the cards of today's events; the ordinal is the card's view type.
 */
enum class TodayEventType {
    CALENDAR_SCHEDULE_CARD,
    VC_VIDEO_CARD,
    CALENDAR_SCHEDULE_ARRANGE_CARD
}
