package com.ss.android.lark.calendar.impl.features.messagecard.helper

import android.text.format.DateUtils
import com.ss.android.lark.calendar.impl.features.messagecard.entity.content.CalendarInternalContent
import com.ss.android.lark.calendar.impl.utils.ResourceUtils
import com.ss.android.lark.jxlh.R
import java.util.Calendar

/**
 * The line that tells how an event conflicts with the user's other events. A conflict at a time
 * of day gives that time, unless the event is all-day; a recurring event's conflict tells whether
 * it falls on the occurrence shown (which starts at instanceStartTime, in milliseconds).
 */
object ConflictInfoHelper {
    fun getConflictInfo(type: CalendarInternalContent.ConflictType, conflictTime: Long, isAllDay: Boolean, instanceStartTime: Long): String {
        val context = ResourceUtils.getContext()
        return when (type) {
            CalendarInternalContent.ConflictType.NONE -> ResourceUtils.getString(R.string.Calendar_Detail_NoConflict)
            CalendarInternalContent.ConflictType.NORMAL -> {
                var flags = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH
                if (!isAllDay) {
                    flags = flags or DateUtils.FORMAT_SHOW_TIME
                }
                ResourceUtils.getString(R.string.Calendar_Detail_ConflictAt).format(DateUtils.formatDateTime(context, conflictTime, flags))
            }
            CalendarInternalContent.ConflictType.RECURRENCE -> {
                if (instanceStartTime > 0 && sameDay(instanceStartTime, conflictTime)) {
                    ResourceUtils.getString(R.string.Calendar_Detail_ThisOccurrenceConflicts)
                } else {
                    val date = DateUtils.formatDateTime(context, conflictTime, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH)
                    ResourceUtils.getString(R.string.Calendar_Detail_OccurrenceConflictsOn).format(date)
                }
            }
        }
    }

    private fun sameDay(a: Long, b: Long): Boolean {
        val first = Calendar.getInstance().apply { timeInMillis = a }
        val second = Calendar.getInstance().apply { timeInMillis = b }
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }
}
