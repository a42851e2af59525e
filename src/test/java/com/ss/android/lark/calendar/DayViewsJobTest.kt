/*
 * Opens the calendar activity in its day or three-day view against fake SDK handlers for
 * calendars, day instances, layouts and saves. Every test signs in the same user, who has one
 * primary calendar "c". Handlers are removed after each test. The tests check which instances
 * reach the view model and where the grid and header draw them. They also check that a long-press
 * drag saves the moved times and reloads the day, that an unknown protobuf field does not drop an
 * event, and that the disk cache still shows when the load fails.
 */
package com.ss.android.lark.calendar

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.Calendar
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.DayInstancesLayout
import com.bytedance.lark.pb.calendar.v1.GetAllCalendarsResponse
import com.bytedance.lark.pb.calendar.v1.GetDaysInstancesRequest
import com.bytedance.lark.pb.calendar.v1.GetDaysInstancesResponse
import com.bytedance.lark.pb.calendar.v1.GetInstancesLayoutRequest
import com.bytedance.lark.pb.calendar.v1.GetInstancesLayoutResponse
import com.bytedance.lark.pb.calendar.v1.InstanceLayout
import com.bytedance.lark.pb.calendar.v1.SaveCalendarEventRequest
import com.bytedance.lark.pb.calendar.v1.SaveCalendarEventResponse
import com.bytedance.lark.sdk.Sdk
import com.squareup.wire.FieldEncoding
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.singleday.viewmodel.SingleDayViewModelImpl
import com.ss.android.lark.calendar.impl.features.calendarview.daysview.threeday.viewmodel.ThreeDayViewModelImpl
import com.ss.android.lark.calendar.impl.features.calendarview.main.CalendarActivity
import com.ss.android.lark.calendar.impl.features.calendarview.repository.EventInstanceCache
import com.ss.android.lark.calendar.impl.features.calendarview.repository.InstanceWithLayout
import com.ss.android.lark.calendar.impl.features.calendarview.repository.InstanceWithLayoutList
import com.ss.android.lark.calendar.impl.features.common.utils.event.EventIdentity
import com.ss.android.lark.calendar.impl.framework.usercomponent.CalendarApp
import com.ss.android.lark.passport.infra.service.PassportUserStore
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.search.awaitThat
import java.time.Duration
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The day views opened on today: the instances and layouts from the server, drawn in the grid and the header; moving an event; the disk cache. */
@RunWith(RobolectricTestRunner::class)
class DayViewsJobTest {
    /**
     * Every command that a test may register; all of them are unregistered after each test.
     */
    private val commands = listOf(Command.GET_ALL_CALENDARS, Command.GET_DAYS_INSTANCES, Command.GET_INSTANCES_LAYOUT, Command.SAVE_CALENDAR_EVENT)
    private val today = CalendarDate().julianDay
    /**
     * Today at 10:00 (600 minutes into the day), in seconds.
     */
    private val todayTen = CalendarDate().setJulianDay(today).apply { dayMinutes = 600 }.timeInSeconds

    @Before
    fun signIn() {
        PassportUserStore.addOrUpdate(User().apply { userId = "u1"; tenantId = "t1"; session = "s1" })
        PassportUserStore.setForegroundUser("u1")
        Sdk.getInstance().registerHandler(Command.GET_ALL_CALENDARS) {
            GetAllCalendarsResponse.Builder().calendars(mapOf("c" to Calendar.Builder().id("c").type(Calendar.Type.PRIMARY).build())).build().encode()
        }
    }

    @After
    fun stop() = commands.forEach { Sdk.getInstance().unregisterHandler(it) }

    /**
     * Every instance runs 10:00 to 11:00 today; lastDay lets an all-day event cover more days.
     */
    private fun instance(key: String, calendarId: String, allDay: Boolean, lastDay: Int = today) =
        CalendarEventInstance.Builder().calendar_id(calendarId).key(key).original_time(0L).summary(key)
            .start_time(todayTen).end_time(todayTen + 3600).start_day(today).end_day(lastDay).is_all_day(allDay).build()

    private fun open(type: String) = Robolectric.buildActivity(CalendarActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CalendarActivity::class.java).putExtra(CalendarActivity.KEY_VIEW_TYPE, type)).setup().get()

    @Test
    fun threeDaysShowTheServersEventsOfTheUsersCalendarsAndCacheThem() {
        val asked = mutableListOf<IntRange>()
        // A timed event in "c", an all-day event over today and tomorrow in "c", and a timed event
        // in calendar "x", which the user does not have.
        val instances = listOf(instance("Review", "c", false), instance("Trip", "c", true, today + 1), instance("Other", "x", false))
        Sdk.getInstance().registerHandler(Command.GET_DAYS_INSTANCES) { bytes ->
            val request = GetDaysInstancesRequest.ADAPTER.decode(bytes)
            val range = request.start_day..request.end_day
            asked.add(range)
            // Only instances that start inside the requested range are returned, and each range
            // asked for is recorded.
            GetDaysInstancesResponse.Builder().instances(instances.filter { it.start_day in range }).build().encode()
        }
        Sdk.getInstance().registerHandler(Command.GET_INSTANCES_LAYOUT) { bytes ->
            val request = GetInstancesLayoutRequest.ADAPTER.decode(bytes)
            // Every instance gets the same layout: left edge, 40 down, full width, height 5.
            val layouts = request.instances.map { InstanceLayout.Builder().id(EventIdentity.getInstanceKey(it)).x_offset(0).y_offset(40).width(100).height(5).build() }
            GetInstancesLayoutResponse.Builder().days_instance_layout(listOf(
                DayInstancesLayout.Builder().layout_day(request.day).instances_layout(layouts).build())).build().encode()
        }
        val view = open(CalendarActivity.VIEW_TYPE_THREE_DAY).threeDayView!!
        val viewModel = view.viewModel as ThreeDayViewModelImpl
        // The wait ends only when today has exactly one timed instance ("Other" is left out) and
        // some header week has an all-day event.
        awaitThat { viewModel.dayInstances[today]?.size == 1 && viewModel.weekAllDayInstances.values.any { it.allDayEvents.isNotEmpty() } }
        // The weeks around the three days (three days of margin on each side) are asked for at once.
        assertEquals(1, asked.size)
        assertTrue(today - 3 in asked[0] && today + 5 in asked[0])
        assertEquals("Review", viewModel.dayInstances[today]!!.single().instance.summary)
        // The two-day all-day event appears once under each of its days.
        assertEquals(listOf("Trip", "Trip"), listOf(today, today + 1).map { day ->
            viewModel.weekAllDayInstances.values.flatMap { it.eventsOf(day) }.single().instance.summary })

        // The timed event is drawn in today's column from 40% down the day; the all-day one in the header.
        val grid = view.instanceLayout
        // Raw ints carry no mode bits, so they measure as MeasureSpec.UNSPECIFIED with sizes 1000
        // and 2400.
        grid.measure(1000, 2400)
        grid.layout(0, 0, 1000, 2400)
        grid.draw(Canvas(Bitmap.createBitmap(1000, 2400, Bitmap.Config.ARGB_8888)))
        val cell = viewModel.dayInstances[today]!!.single().renderer
        assertTrue(cell.isVisible)
        // The timed cell starts 48 dp from the grid's left, converted to pixels by the display
        // density.
        assertEquals((48 * grid.resources.displayMetrics.density).toInt(), cell.bounds.left)
        view.header.draw(Canvas(Bitmap.createBitmap(1000, 400, Bitmap.Config.ARGB_8888)))
        assertTrue(viewModel.weekAllDayInstances.values.flatMap { it.eventsOf(today) }.single().renderer.bounds.width() > 0)

        // The cache is written asynchronously, so the test waits for it to hold today's one
        // instance.
        awaitThat { viewModel.cache.getDayInstances(today)?.size() == 1 }
    }

    @Test
    fun anEventDraggedAnHourDownIsSavedThereAndTheDayReloads() {
        val event = instance("Review", "c", false)
        // Handlers may run off the test thread, so the lists they append to are synchronized.
        val asked = Collections.synchronizedList(ArrayList<Int>())
        val saved = Collections.synchronizedList(ArrayList<SaveCalendarEventRequest>())
        Sdk.getInstance().registerHandler(Command.GET_DAYS_INSTANCES) { bytes ->
            asked.add(GetDaysInstancesRequest.ADAPTER.decode(bytes).start_day)
            GetDaysInstancesResponse.Builder().instances(listOf(event)).build().encode()
        }
        Sdk.getInstance().registerHandler(Command.GET_INSTANCES_LAYOUT) { bytes ->
            val request = GetInstancesLayoutRequest.ADAPTER.decode(bytes)
            GetInstancesLayoutResponse.Builder().days_instance_layout(listOf(DayInstancesLayout.Builder().layout_day(request.day).instances_layout(listOf(
                InstanceLayout.Builder().id(EventIdentity.getInstanceKey(event)).x_offset(0).y_offset(41).width(100).height(4).build())).build())).build().encode()
        }
        Sdk.getInstance().registerHandler(Command.SAVE_CALENDAR_EVENT) { bytes ->
            saved.add(SaveCalendarEventRequest.ADAPTER.decode(bytes))
            SaveCalendarEventResponse.Builder().build().encode()
        }
        val view = open(CalendarActivity.VIEW_TYPE_DAY).singleDayView!!
        val viewModel = view.viewModel as SingleDayViewModelImpl
        awaitThat { viewModel.dayInstances[today]?.size == 1 }
        val grid = view.getChildAt(0)
        grid.measure(1000, 2400)
        grid.layout(0, 0, 1000, 2400)
        grid.draw(Canvas(Bitmap.createBitmap(1000, 2400, Bitmap.Config.ARGB_8888)))
        val cell = viewModel.dayInstances[today]!!.single().renderer.bounds
        val x = cell.exactCenterX()
        val y = cell.exactCenterY()
        // One hour of the grid is 50 dp, converted to pixels.
        val hour = 50 * grid.resources.displayMetrics.density
        // Press on the cell's centre and stay past the long-press timeout to start a drag; then
        // move one hour down and release.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 900, MotionEvent.ACTION_MOVE, x, y + hour, 0))
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y + hour, 0))

        // One save plus a second day request, the reload after the save.
        awaitThat { saved.size == 1 && asked.size == 2 }
        // The move shifts the event by one hour, to 11:00 to 12:00, in the same calendar and under
        // the same key.
        assertEquals(listOf("c", "Review", todayTen + 3600, todayTen + 7200),
            saved[0].let { listOf(it.calendar_id, it.key, it.start_time, it.end_time) })
    }

    @Test
    fun anEventFromASourceTheAppDoesNotKnowStillShows() {
        // source (field 11) 99, a value newer than the app's list of sources
        val event = instance("Review", "c", false).newBuilder().addUnknownField(11, FieldEncoding.VARINT, 99L).build()
        // Answers every day request with the event that carries the unknown field, whatever range
        // is asked.
        Sdk.getInstance().registerHandler(Command.GET_DAYS_INSTANCES) { GetDaysInstancesResponse.Builder().instances(listOf(event)).build().encode() }
        Sdk.getInstance().registerHandler(Command.GET_INSTANCES_LAYOUT) { bytes ->
            val request = GetInstancesLayoutRequest.ADAPTER.decode(bytes)
            GetInstancesLayoutResponse.Builder().days_instance_layout(listOf(DayInstancesLayout.Builder().layout_day(request.day).instances_layout(listOf(
                InstanceLayout.Builder().id(EventIdentity.getInstanceKey(event)).x_offset(0).y_offset(41).width(100).height(4).build())).build())).build().encode()
        }
        val viewModel = open(CalendarActivity.VIEW_TYPE_DAY).singleDayView!!.viewModel as SingleDayViewModelImpl
        awaitThat { viewModel.dayInstances[today]?.size == 1 }
        assertEquals("Review", viewModel.dayInstances[today]!!.single().instance.summary)
    }

    @Test
    fun theSingleDayShowsTheDiskCacheWhenTheServerFails() {
        // One cached instance for today; its layout key "k" does not have to match the instance.
        val cached = InstanceWithLayoutList(1).apply {
            add(InstanceWithLayout(instance("Cached", "c", false), InstanceLayout.Builder().id("k").x_offset(0).y_offset(0).width(100).height(10).build()))
        }
        // Writes the cache before the activity opens; no day-instances handler is registered in
        // this test.
        EventInstanceCache(CalendarApp.get().mainViewModelService).putDayInstances(today, cached)
        val viewModel = open(CalendarActivity.VIEW_TYPE_DAY).singleDayView!!.viewModel as SingleDayViewModelImpl
        // No answer for the day's instances: the load fails, and the cached day stays shown.
        awaitThat { viewModel.instancesStatus[today] == 0 }
        // The cached instance is still shown after the failed load.
        assertEquals(listOf("Cached"), viewModel.dayInstances[today]!!.map { it.instance.summary })
    }
}
