package com.ss.android.lark.todo.impl.features.detail.time

import com.bytedance.lark.pb.todo.v1.TodoReminder
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.todo.impl.utils.TodoResourceUtil
import java.util.Locale

/**
 * The reminder options of a task and their texts. A reminder is a number of minutes before the
 * due time. For an all-day task it counts back from the start of the due day, so "on the day at
 * 09:00" is -540 and "1 day before at 09:00" is 900.
 */
object ReminderTimeFormatter {
    const val NO_REMINDER = Int.MIN_VALUE

    private const val MINUTES_OF_DAY = 24 * 60

    fun getNormalOptions(): List<Int> = listOf(NO_REMINDER, 0, 5, 15, 30, 60, 120, MINUTES_OF_DAY, 2 * MINUTES_OF_DAY)

    fun getAllDayOptions(): List<Int> = listOf(NO_REMINDER, -540, 900, 2340, 9540)

    fun getText(relativeTime: Int, isAllDay: Boolean): String {
        if (relativeTime == NO_REMINDER) {
            return TodoResourceUtil.getString(R.string.Todo_Reminder_None)
        }
        if (isAllDay) {
            val minuteOfDay = Math.floorMod(-relativeTime, MINUTES_OF_DAY)
            val daysBefore = (relativeTime + minuteOfDay) / MINUTES_OF_DAY
            val time = String.format(Locale.US, "%02d:%02d", minuteOfDay / 60, minuteOfDay % 60)
            return if (daysBefore == 0) {
                String.format(TodoResourceUtil.getString(R.string.Todo_Reminder_OnTheDayAt), time)
            } else {
                String.format(TodoResourceUtil.getString(R.string.Todo_Reminder_DaysBeforeAt), daysBefore, time)
            }
        }
        return when {
            relativeTime == 0 -> TodoResourceUtil.getString(R.string.Todo_Reminder_AtDueTime)
            relativeTime % MINUTES_OF_DAY == 0 -> String.format(TodoResourceUtil.getString(R.string.Todo_Reminder_DaysBefore), relativeTime / MINUTES_OF_DAY)
            relativeTime % 60 == 0 -> String.format(TodoResourceUtil.getString(R.string.Todo_Reminder_HoursBefore), relativeTime / 60)
            else -> String.format(TodoResourceUtil.getString(R.string.Todo_Reminder_MinutesBefore), relativeTime)
        }
    }

    fun format(reminder: TodoReminder): CharSequence {
        return getText(reminder.relative_time?.toInt() ?: NO_REMINDER, reminder.is_all_day == true)
    }
}
