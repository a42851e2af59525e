package com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.vo.general

import com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.content.CalendarGeneralContent
import com.ss.android.lark.calendar.impl.wrapper.chat.messagecard.general.MessageActionChecker
import com.ss.android.lark.chat.export.vo.ChatContentVo

// Uses the interface's default action check.
open class CalendarGeneralBaseVo(content: CalendarGeneralContent) :
    ChatContentVo<CalendarGeneralContent>(content),
    MessageActionChecker
