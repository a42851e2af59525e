package com.ss.android.lark.calendar.impl.wrapper.notification

import com.ss.android.lark.notification.export.offline.IOfflineExtraParser
import com.ss.android.lark.notification.export.offline.OfflineNotice

/**
 * Reads the calendar's part of an offline notice: the notice it came with.
 */
class CalendarOfflineExtraParser(val notice: OfflineNotice) : IOfflineExtraParser
