package com.ss.android.lark.todo.impl.features.detail.time

import android.app.Activity
import android.content.Intent
import com.ss.android.lark.custom.repeat.CustomRepeatLauncher
import com.ss.android.lark.custom.repeat.CustomRepeatParams
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.todo.impl.features.center.v3.arch.TodoArchAction
import com.ss.android.lark.todo.impl.features.center.v3.arch.TodoArchViewModel
import com.ss.android.lark.todo.impl.utils.TodoResourceUtil
import java.util.Calendar

/**
 * The time picker's view model. It starts from the [TodoTimeBean] that the picker is opened with
 * (under [KEY_TIME_DATA]), or from today, all-day, with no reminder.
 */
class TodoTimeViewModel(private val intent: Intent) : TodoArchViewModel<TodoTimeState>(TodoTimeState()) {

    /**
     * The bean's reminder becomes the remembered reminder of its own kind only. For example, an
     * all-day bean with 900 sets allReminderRelativeTime to 900 and keeps the normal default of 0.
     */
    fun initViewModel() {
        val bean = intent.getSerializableExtra(KEY_TIME_DATA) as? TodoTimeBean ?: return
        val date = Calendar.getInstance().apply { timeInMillis = bean.dueTime }
        setState {
            copy(
                date = date,
                isChecked = !bean.isAllDay,
                allReminderRelativeTime = if (bean.isAllDay) bean.reminderRelativeTime else allReminderRelativeTime,
                normalReminderRelativeTime = if (bean.isAllDay) normalReminderRelativeTime else bean.reminderRelativeTime,
                reminderRelativeTime = bean.reminderRelativeTime,
                rrule = bean.rrule,
                rruleText = rruleText(bean.rrule)
            )
        }
    }

    override fun handleAction(action: TodoArchAction, payload: Any?) {
        // Each action expects its own payload type, and any other type throws ClassCastException
        // at the cast.
        when (action) {
            TodoTimePickerActivity.TimeAction.MonthPicked -> {
                val data = payload as MonthPickedData
                // The Calendar is cloned so the previous state's date is not changed in place;
                // set(year, month, day) keeps the hour and minute already picked.
                setState { copy(date = (date.clone() as Calendar).apply { set(data.year, data.month, data.dayOfMonth) }) }
            }
            TodoTimePickerActivity.TimeAction.TimePicked -> {
                // Only hour and minute are taken from the payload, so the day chosen in the month
                // view stays.
                val data = payload as TimePickedData
                setState {
                    copy(date = (date.clone() as Calendar).apply {
                        set(Calendar.HOUR_OF_DAY, data.hour)
                        set(Calendar.MINUTE, data.minute)
                    })
                }
            }
            TodoTimePickerActivity.TimeAction.AllDayReminderSelected -> {
                val value = payload as Int
                // The choice both takes effect and is remembered for its kind, so switching the
                // time off and on again brings it back.
                setState { copy(allReminderRelativeTime = value, reminderRelativeTime = value) }
            }
            TodoTimePickerActivity.TimeAction.NormalReminderSelected -> {
                val value = payload as Int
                setState { copy(normalReminderRelativeTime = value, reminderRelativeTime = value) }
            }
            TodoTimePickerActivity.TimeAction.HourSwitchToggled -> {
                val checked = payload as Boolean
                setState {
                    // A reminder that is set follows the kind of task: the reminder last chosen
                    // for that kind takes its place.
                    val reminder = when {
                        // For example, an all-day task with 900 switched on gets the remembered
                        // normal reminder (0 by default), and switching it back off restores 900;
                        // no reminder stays no reminder.
                        reminderRelativeTime == ReminderTimeFormatter.NO_REMINDER -> reminderRelativeTime
                        checked -> normalReminderRelativeTime
                        else -> allReminderRelativeTime
                    }
                    copy(isChecked = checked, reminderRelativeTime = reminder)
                }
            }
        }
    }

    /** The chosen time; an all-day task is due at the start of its day. */
    fun getTimeBean(): TodoTimeBean {
        val s = state
        // The work is done on a clone so the state's Calendar is not changed; seconds and
        // milliseconds are dropped for both kinds, so two picks of the same minute give equal due
        // times.
        val due = (s.date.clone() as Calendar).apply {
            if (!s.isChecked) {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
            }
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        // isAllDay is the inverse of the time switch.
        return TodoTimeBean(due.timeInMillis, !s.isChecked, s.reminderRelativeTime, s.rrule)
    }

    fun getRRule(): String = state.rrule

    /**
     * A copy is returned so that callers cannot change the state's Calendar.
     */
    fun getChosenCalendar(): Calendar = state.date.clone() as Calendar

    /** Takes the rule that the repeat editor returns. */
    fun registerActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, cancelled results and empty results leave the current rule as it
        // is.
        if (requestCode != CustomRepeatLauncher.REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        // A result without a rule extra clears the repeat rule.
        val rrule = data.getStringExtra(CustomRepeatLauncher.KEY_RRULE) ?: ""
        setState { copy(rrule = rrule, rruleText = rruleText(rrule)) }
    }

    private fun rruleText(rrule: String): String {
        // A rule that Frequency.of does not recognise still gets stored, but with an empty text.
        val frequency = CustomRepeatParams.Frequency.of(rrule) ?: return ""
        return TodoResourceUtil.getString(frequency.textRes)
    }

    companion object {
        /** The key of the [TodoTimeBean] that the picker is opened with and returns on Save. */
        const val KEY_TIME_DATA = "todo_due_time_chosen_data"
    }
}
