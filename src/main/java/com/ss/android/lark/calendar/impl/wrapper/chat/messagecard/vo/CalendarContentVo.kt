/*
 * Wraps a calendar content in a chat content value object and returns that same instance from
 * getContent.
 */
package com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.vo

import com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.content.CalendarContent
import com.ss.android.lark.chat.export.vo.ChatContentVo

class CalendarContentVo(content: CalendarContent) : ChatContentVo<CalendarContent>(content) {

    private val contentLazy = lazy {
        content
    }

    fun getContent() = contentLazy.value

}
