/*
 * Renders one calendar sync info as its calendar id and syncing flag in parentheses, for the
 * refresh-push log line.
 */
package com.ss.android.lark.calendar.impl.rustadapter.push

import com.bytedance.lark.pb.calendar.v1.CalendarSyncInfo

internal object CalendarSyncInfoFormatter : (CalendarSyncInfo) -> CharSequence {
    override fun invoke(info: CalendarSyncInfo): CharSequence {
        return "(calendar Id : ${info.calendar_id}, is_syncing : ${info.is_syncing})"
    }
}
