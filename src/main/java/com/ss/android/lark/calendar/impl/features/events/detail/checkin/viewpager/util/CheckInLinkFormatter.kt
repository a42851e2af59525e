package com.ss.android.lark.calendar.impl.features.events.detail.checkin.viewpager.util

import com.ss.android.lark.calendar.impl.features.events.detail.checkin.CheckInLinkInfo
import com.ss.android.lark.calendar.impl.utils.ResourceUtils
import com.ss.android.lark.jxlh.R

/**
 * The text that shares a check-in: the event's summary, time, repeat and organizer, then the link.
 * Empty parts are left out.
 */
object CheckInLinkFormatter {
    fun format(info: CheckInLinkInfo): String {
        val lines = mutableListOf<String>()
        if (info.eventSummary.isNotEmpty()) lines.add(info.eventSummary)
        if (info.eventTime.isNotEmpty()) lines.add(info.eventTime)
        if (info.rrule.isNotEmpty()) lines.add(info.rrule)
        if (info.organizerName.isNotEmpty()) lines.add(String.format(ResourceUtils.getString(R.string.Calendar_Event_CheckInOrganizer), info.organizerName))
        lines.add(String.format(ResourceUtils.getString(R.string.Calendar_Event_CheckInLink), info.checkInUrl))
        return lines.joinToString("\n")
    }
}
