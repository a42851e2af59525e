package com.ss.android.lark.calendar.impl.features.todayevent.feed

import com.bytedance.lark.pb.feed.v1.CalendarSubtitle
import com.ss.android.lark.feed.app.entity.UIFeedCard

/**
 * The calendar's feed card, with what it says of today's events.
 */
class EventFeedCard(val bizData: BizData) : UIFeedCard() {
    /**
     * Today's events: how many, and the next one (its kind, meeting id, time in milliseconds and
     * locations); whether the user gets event notifications.
     */
    data class BizData(
        val enableEventSetting: Boolean,
        val eventCount: Int,
        val eventType: CalendarSubtitle.CalendarType,
        val meetingId: String,
        val isAllDay: Boolean,
        val startTime: Long,
        val endTime: Long,
        val location: List<String>?,
        val title: String
    ) : java.io.Serializable {
        companion object {
            fun from(subtitle: CalendarSubtitle?): BizData = BizData(
                enableEventSetting = subtitle?.enable_event_setting ?: true,
                eventCount = subtitle?.event_count ?: 0,
                eventType = subtitle?.calendar_type ?: CalendarSubtitle.CalendarType.UNKNOWN_TYPE,
                meetingId = subtitle?.meeting_id ?: "",
                isAllDay = subtitle?.is_all_day ?: false,
                startTime = subtitle?.start_time ?: 0L,
                endTime = subtitle?.end_time ?: 0L,
                location = subtitle?.locations,
                title = subtitle?.title ?: ""
            )
        }
    }
}
