package com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.content

import com.ss.android.lark.calendar.impl.features.messagecard.entity.content.CalendarInternalContent

/**
 * The body of a message that shares an event.
 */
class ShareCalendarEventContent(val calendarInternalShareEventContent: CalendarInternalContent) : CalendarContent()
