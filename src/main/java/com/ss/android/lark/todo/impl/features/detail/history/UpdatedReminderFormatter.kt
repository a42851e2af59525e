/*
 * Formats a reminder for an updated-reminder history entry, taking the all-day flag from the
 * record's updated field rather than from the reminder itself.
 */
package com.ss.android.lark.todo.impl.features.detail.history

import com.bytedance.lark.pb.todo.v1.Record
import com.bytedance.lark.pb.todo.v1.TodoReminder
import com.ss.android.lark.todo.impl.features.detail.time.ReminderTimeFormatter

/**
 * 更新提醒的格式化器
 */
internal class UpdatedReminderFormatter(private val record: Record.ReminderRecord) : (TodoReminder) -> CharSequence {
    override fun invoke(reminder: TodoReminder): CharSequence {
        // Builds a new reminder copy with that flag, so the passed reminder stays unchanged.
        val r = reminder.newBuilder().isAllDay(record.updated_is_all_day).build()
        return ReminderTimeFormatter.format(r)
    }
}
