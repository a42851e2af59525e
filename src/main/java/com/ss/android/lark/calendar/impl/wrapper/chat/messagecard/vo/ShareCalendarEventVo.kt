/*
 * Wraps shared calendar event content as a chat content value object. Each read of the nested
 * share-event fields waits until it is first used.
 */
package com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.vo

import com.ss.android.lark.calendar.impl.features.messagecard.entity.content.CalendarInternalContent
import com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.content.ShareCalendarEventContent
import com.ss.android.lark.chat.export.vo.ChatContentVo

class ShareCalendarEventVo(content: ShareCalendarEventContent) : ChatContentVo<ShareCalendarEventContent>(content) {
    /**
     * Each lazy reads its field from calendarInternalShareEventContent on first access. It then
     * keeps that value, so later reads return what was read the first time.
     */
    private val calendarEventLazy = lazy {
        content.calendarInternalShareEventContent.calendarEvent
    }

    private val attendeesCountLazy = lazy {
        content.calendarInternalShareEventContent.attendeesCount
    }

    private val joinedLazy = lazy {
        content.calendarInternalShareEventContent.isJoined
    }

    private val sharableLazy = lazy {
        content.calendarInternalShareEventContent.isSharable
    }

    private val conflictTimeLazy = lazy {
        content.calendarInternalShareEventContent.conflictTime
    }

    /**
     * A null conflict type becomes NONE, so this value is never null.
     */
    private val conflictTypeLazy = lazy {
        content.calendarInternalShareEventContent.conflictType ?: CalendarInternalContent.ConflictType.NONE
    }

}
