/*
 * Registers the calendar extension for offline notification extras through ClaymoreImpl. It
 * reports the parser type "calendar" and wraps each OfflineNotice it receives in a new
 * CalendarOfflineExtraParser.
 */
package com.ss.android.lark.calendar.impl.wrapper.notification

import com.bytedance.i18n.claymore.ClaymoreImpl
import com.ss.android.lark.notification.export.offline.IOfflineExtraParser
import com.ss.android.lark.notification.export.offline.IOfflineExtraParserExtension
import com.ss.android.lark.notification.export.offline.OfflineNotice

/**
 * Description : 日历离线通知解析扩展
 */
@ClaymoreImpl(IOfflineExtraParserExtension::class)
class CalendarOfflineExtraParserExtension : IOfflineExtraParserExtension {
    /**
     * A fresh parser is built on every call, with the notice passed straight to its constructor.
     */
    override fun getOfflineExtraParser(data: OfflineNotice): IOfflineExtraParser {
        return CalendarOfflineExtraParser(data)
    }

    override fun getParserType(): String {
        return "calendar"
    }
}
