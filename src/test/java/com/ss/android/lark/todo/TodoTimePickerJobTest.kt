package com.ss.android.lark.todo

import android.app.Activity
import android.content.Intent
import android.widget.NumberPicker
import com.norriren.component.universe_design.switch_.UDSwitch
import com.norriren.component.universe_design.timepicker.UDTimePicker
import com.norriren.component.universe_design.timepicker.impl.base.WheelView
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.todo.impl.features.detail.time.TodoTimeBean
import com.ss.android.lark.todo.impl.features.detail.time.TodoTimePickerActivity
import com.ss.android.lark.todo.impl.features.detail.time.TodoTimeViewModel
import com.ss.android.lark.ui.CommonTitleBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.Calendar

/** The to-do time picker: an all-day task given a time and a reminder, returned on Save. */
@RunWith(RobolectricTestRunner::class)
class TodoTimePickerJobTest {
    /**
     * clear() resets every field, including the time of day, so the day starts at 00:00:00.000 in
     * the default time zone.
     */
    private val day = Calendar.getInstance().apply { clear(); set(2026, Calendar.MARCH, 10) }

    /**
     * The bean travels as an intent extra, and setup() runs the activity through creation so it
     * reads that bean.
     */
    private fun open(bean: TodoTimeBean): TodoTimePickerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TodoTimePickerActivity::class.java)
            .putExtra(TodoTimeViewModel.KEY_TIME_DATA, bean)
        return Robolectric.buildActivity(TodoTimePickerActivity::class.java, intent).setup().get()
    }

    /** As a user's scroll does: the wheel moves to [index] and tells its listener. */
    private fun scroll(wheel: WheelView, index: Int) = ReflectionHelpers.callInstanceMethod<Unit>(NumberPicker::class.java, wheel,
        "setValueInternal", ClassParameter.from(Int::class.javaPrimitiveType, index), ClassParameter.from(Boolean::class.javaPrimitiveType, true))

    @Test
    fun aTimeAndATimedReminderAreReturnedOnSave() {
        // Starts all-day with reminder −540, the same values the second test expects after turning
        // the time off.
        val activity = open(TodoTimeBean(day.timeInMillis, true, -540, ""))
        // Turning the switch on gives the task a time of day.
        activity.findViewById<UDSwitch>(R.id.time_hour_switch).isChecked = true
        // 14:30 on the same day.
        activity.findViewById<UDTimePicker>(R.id.time_picker).apply { hour = 14; minute = 30 }
        // Index 3 on the normal reminder wheel is expected back as reminder 15.
        scroll(activity.findViewById(R.id.reminder_wheel_normal), 3)
        // The right text of the title bar saves and finishes with the chosen bean.
        activity.findViewById<CommonTitleBar>(R.id.title_bar).rightText.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val bean = shadowOf(activity).resultIntent.getSerializableExtra("todo_due_time_chosen_data") as TodoTimeBean
        val due = (day.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 14); set(Calendar.MINUTE, 30) }
        // The due time is the day at 14:30, all-day is now false and the reminder is 15.
        assertEquals(TodoTimeBean(due.timeInMillis, false, 15, ""), bean)
    }

    @Test
    fun turningTheTimeOffBringsBackTheAllDayReminderAndTheStartOfTheDay() {
        // The task is due at 09:00 on that day.
        val at9 = (day.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 9) }
        // A timed task with reminder 30.
        val activity = open(TodoTimeBean(at9.timeInMillis, false, 30, ""))
        activity.findViewById<UDSwitch>(R.id.time_hour_switch).isChecked = false
        activity.findViewById<CommonTitleBar>(R.id.title_bar).rightText.performClick()

        val bean = shadowOf(activity).resultIntent.getSerializableExtra("todo_due_time_chosen_data") as TodoTimeBean
        // The time falls back to local midnight of the same day, all-day is true again and the
        // reminder returns to −540.
        assertEquals(TodoTimeBean(day.timeInMillis, true, -540, ""), bean)
    }
}
