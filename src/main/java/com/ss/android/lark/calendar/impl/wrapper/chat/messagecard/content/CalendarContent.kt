package com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.content

import com.ss.android.lark.chat.export.entity.message.Content

/**
 * The body of a calendar message.
 */
open class CalendarContent : Content()
