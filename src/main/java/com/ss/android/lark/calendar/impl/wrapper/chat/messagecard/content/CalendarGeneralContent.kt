package com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.content

import com.ss.android.lark.calendar.impl.features.messagecard.entity.content.CalendarInternalGeneralContent

/**
 * The body of a calendar message card other than a shared event.
 */
class CalendarGeneralContent(val calendarInternalGeneralContent: CalendarInternalGeneralContent) : CalendarContent()
