/*
 * Opens the event detail page for one instance and drives its conflict cell with fake SDK answers
 * for calendars, the conflict's day and instance layouts. The conflict handler records each
 * request and answers with two overlapping instances. The layout handler places each instance in
 * turn. The test then checks the cell's title and which item gets the conflict block. It also
 * checks that a tap grows the day view to its full height, and that the jump link opens the
 * calendar on the conflict's day.
 */
package com.ss.android.lark.calendar

import android.content.Intent
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.Calendar
import com.bytedance.lark.pb.calendar.v1.CalendarEvent
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.ConflictType
import com.bytedance.lark.pb.calendar.v1.DayInstancesLayout
import com.bytedance.lark.pb.calendar.v1.GetAllCalendarsResponse
import com.bytedance.lark.pb.calendar.v1.GetDayInstancesForEventConflictRequest
import com.bytedance.lark.pb.calendar.v1.GetDayInstancesForEventConflictResponse
import com.bytedance.lark.pb.calendar.v1.GetInstancesLayoutRequest
import com.bytedance.lark.pb.calendar.v1.GetInstancesLayoutResponse
import com.bytedance.lark.pb.calendar.v1.InstanceLayout
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.main.CalendarActivity
import com.ss.android.lark.calendar.impl.features.common.utils.event.EventIdentity
import com.ss.android.lark.calendar.impl.features.events.detail.EventDetailActivity
import com.ss.android.lark.calendar.impl.features.events.detail2.controller.body.cell.calendarview.background.EventBlockDrawable
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventInstance as PageInstance
import com.ss.android.lark.calendar.impl.utils.DimenUtils
import com.ss.android.lark.search.awaitThat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.TimeZone

/** The conflict cell of the event detail page: the conflict's day from the server, opened whole on a tap, and shown in the calendar. */
@RunWith(RobolectricTestRunner::class)
class ConflictViewJobTest {
    /**
     * These handlers are registered by the test and removed after it, so they cannot answer
     * requests in later tests.
     */
    private val commands = listOf(Command.GET_ALL_CALENDARS, Command.GET_DAY_INSTANCES_FOR_EVENT_CONFLICT, Command.GET_INSTANCES_LAYOUT)

    @After
    fun stop() = commands.forEach { Sdk.getInstance().unregisterHandler(it) }

    @Test
    fun theConflictingEventIsMarkedAndTheDayOpensWholeOnATap() {
        // A fixed local 10:00, in epoch seconds; java.util.Calendar months count from zero.
        val day = java.util.Calendar.getInstance(TimeZone.getDefault()).apply { clear(); set(2026, 2, 10, 10, 0) }.timeInMillis / 1000
        fun instance(key: String, start: Long, end: Long) = CalendarEventInstance.Builder().calendar_id("c").key(key).original_time(0L)
            .start_time(start).end_time(end).is_all_day(false).build()
        // The user's event runs 10:00 to 11:00 and the other runs 10:30 to 11:30, so they overlap
        // by half an hour.
        val mine = instance("mine", day, day + 3600)
        val other = instance("other", day + 1800, day + 5400)
        val asked = mutableListOf<String>()
        Sdk.getInstance().registerHandler(Command.GET_ALL_CALENDARS) {
            GetAllCalendarsResponse.Builder().calendars(mapOf("c" to Calendar.Builder().id("c").type(Calendar.Type.PRIMARY).build())).build().encode()
        }
        // Each request is recorded as calendar/key/timezone. The answer is the same every time: a
        // conflict at the other event's start, with both instances on the day.
        Sdk.getInstance().registerHandler(Command.GET_DAY_INSTANCES_FOR_EVENT_CONFLICT) { bytes ->
            val request = GetDayInstancesForEventConflictRequest.ADAPTER.decode(bytes)
            asked.add("${request.calendar_id}/${request.key}/${request.timezone}")
            GetDayInstancesForEventConflictResponse.Builder()
                .event(CalendarEvent.Builder().key("other").original_time(0L).start_time(day + 1800).is_all_day(false).build())
                .conflict_time(day + 1800).conflict_type(ConflictType.NORMAL).day_instances(listOf(mine, other)).display_original_time(0L)
                .build().encode()
        }
        Sdk.getInstance().registerHandler(Command.GET_INSTANCES_LAYOUT) { bytes ->
            val request = GetInstancesLayoutRequest.ADAPTER.decode(bytes)
            // The i-th instance is placed 50 units further right and 5 further down than the one
            // before, at width 50 and height 10.
            val layouts = request.instances.mapIndexed { i, it ->
                InstanceLayout.Builder().id(EventIdentity.getInstanceKey(it)).x_offset(i * 50).y_offset(40 + i * 5).width(50).height(10).build()
            }
            GetInstancesLayoutResponse.Builder().days_instance_layout(listOf(
                DayInstancesLayout.Builder().layout_day(request.day).instances_layout(layouts).build())).build().encode()
        }
        // The page instance matches the "mine" instance, so the conflict request is made for
        // calendar "c" and key "mine".
        val page = PageInstance().apply { calendarId = "c"; key = "mine"; startTime = day; endTime = day + 3600; summary = "Review" }
        val intent = Intent(RuntimeEnvironment.getApplication(), EventDetailActivity::class.java).putExtra(EventDetailActivity.KEY_INSTANCE, page)
        val activity = Robolectric.buildActivity(EventDetailActivity::class.java, intent).setup().get()
        val cell = activity.conflictCell
        // The day view is filled asynchronously; waiting for both items ensures the request and
        // the title are in place.
        awaitThat { cell.dayView.items.size == 2 }
        // Exactly one conflict request, sent with the device's default timezone id.
        assertEquals(listOf("c/mine/${TimeZone.getDefault().id}"), asked)
        assertTrue(cell.titleView.text.contains("Conflicts with another event at"))
        // Only the other event, the one in conflict, gets the conflict block.
        assertEquals(listOf(false, true), cell.dayView.items.map { it.renderer.getBackground() is EventBlockDrawable })

        // 10:00 to 11:30 with an hour around it is 140 dp, more than the default 138: a tap opens it all.
        assertEquals(DimenUtils.toPx(138), cell.dayView.layoutParams.height)
        // The tap is expected to grow the view from 138 dp to the 140 dp that the existing comment
        // works out.
        cell.dayView.performClick()
        awaitThat { cell.dayView.layoutParams.height == DimenUtils.toPx(140) }

        // "Open in calendar": its app link opens the calendar on the conflict's day
        cell.jumpView.performClick()
        // The calendar may be started from the application or from the activity, so both shadows
        // are checked.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java, opened).setup().get()
        // The calendar opens on the Julian day of the conflict time (10:30), not of the user's own
        // event.
        assertEquals(CalendarDate().apply { timeInSeconds = day + 1800 }.julianDay, calendar.singleDayView!!.viewModel!!.selectedDay)
    }
}
