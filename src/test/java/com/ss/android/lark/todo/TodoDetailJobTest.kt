package com.ss.android.lark.todo

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.todo.v1.MGetTodosRequest
import com.bytedance.lark.pb.todo.v1.MGetTodosResponse
import com.bytedance.lark.pb.todo.v1.Record
import com.bytedance.lark.pb.todo.v1.Todo
import com.bytedance.lark.pb.todo.v1.TodoReminder
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.todo.impl.features.detail.TodoDetailActivity
import com.ss.android.lark.todo.impl.features.detail.history.HistorySection
import com.ss.android.lark.todo.impl.features.detail.viewmodel.DetailItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The to-do detail page: the task from the server in its sections, and its history's texts and taps. */
@RunWith(RobolectricTestRunner::class)
class TodoDetailJobTest {
    /**
     * Removes the handler after each test so no later test gets this to-do.
     */
    @After
    fun stop() = Sdk.getInstance().unregisterHandler(Command.MGET_TODOS)

    private fun open(): TodoDetailActivity {
        // single() fails if a request asks for anything but one guid. The reply is keyed by the
        // guid asked, so any guid gets a match.
        Sdk.getInstance().registerHandler(Command.MGET_TODOS) { bytes ->
            val guid = MGetTodosRequest.ADAPTER.decode(bytes).guids.single()
            // The description is empty, the due time is 0 and the task is not all-day.
            val todo = Todo.Builder().guid(guid).summary("Write the report").description("").due_time(0L).is_all_day(false).build()
            MGetTodosResponse.Builder().todos(mapOf(guid to todo)).build().encode()
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), TodoDetailActivity::class.java).putExtra(DetailItem.KEY_TODO_GUID, "t-1")
        val activity = Robolectric.buildActivity(TodoDetailActivity::class.java, intent).setup().get()
        // The data arrives asynchronously; idling the looper afterwards lets the views bind it
        // before the test reads them.
        awaitThat { activity.getDetailData() != null }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * single() fails unless the page has exactly one HistorySection among its section view models.
     */
    private fun history(activity: TodoDetailActivity) = activity.sectionManager.viewModels.filterIsInstance<HistorySection>().single().presenter

    @Test
    fun theTaskShowsAndATappedNameInItsHistoryOpensThatProfile() {
        val activity = open()
        assertEquals("Write the report", activity.findViewById<TextView>(R.id.todo_detail_summary).text.toString())
        // A due time of 0 is no due time.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.todo_detail_time).visibility)

        // userLink builds text for user "u-7" shown as "Ann". It is cast to Spanned so its
        // ClickableSpan can be found.
        val name = history(activity).userLink("u-7", "Ann") as Spanned
        // Exactly one ClickableSpan is expected over the text; its click runs with the decor view
        // as the clicked widget.
        name.getSpans(0, name.length, ClickableSpan::class.java).single().onClick(activity.window.decorView)
        assertTrue(ShadowLog.getLogsForTag("TodoDependency").any { it.msg == "open profile of u-7" })
    }

    @Test
    fun eachSideOfAReminderRecordUsesItsOwnAllDayFlag() {
        val record = Record.ReminderRecord(true, false, false)
        // Every reminder has isAllDay false, so any all-day wording must come from the record's
        // own flags.
        fun reminder(minutes: Long) = TodoReminder.Builder().relative_time(minutes).isAllDay(false).build()
        val texts = history(open()).reminderRecordText(record, listOf(reminder(-540)), listOf(reminder(60)), listOf(reminder(0)))
        // The first list's −540 is expected as a time on the day (09:00). The other lists read
        // relative to the due time: 60 as "1 hours before" and 0 as "At time of due".
        assertEquals(listOf("On the day at 09:00", "1 hours before", "At time of due"), texts.map { it.toString() })
    }
}
