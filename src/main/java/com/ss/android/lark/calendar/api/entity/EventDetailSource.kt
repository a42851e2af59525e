package com.ss.android.lark.calendar.api.entity

/**
 * Where the event detail page was opened from: the calendar itself, a shared event card, a shared
 * event link, or a meeting chat's card.
 */
enum class EventDetailSource {
    FROM_CALENDAR,
    FROM_SHARE_EVENT,
    FROM_SHARE_APP_LINK,
    FROM_MEETING_CHAT_CARD
}
