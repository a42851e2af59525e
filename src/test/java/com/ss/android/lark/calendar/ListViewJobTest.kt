/*
 * Tests, under Robolectric, that opening the calendar list through the app-link dependency makes
 * the list screen request day ranges from the SDK and show what comes back. openList signs in a
 * foreground user and registers a GET_DAYS_INSTANCES handler that records every requested range in
 * asked. It then starts the activity the link launched. The first test compares the recorded
 * ranges with month grids and reads the repository's disk cache. The second test drives the
 * activity's shared data service directly from a background thread. The @After hook removes the
 * handler, so each test answers requests only with its own registration.
 */
package com.ss.android.lark.calendar

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.GetDaysInstancesRequest
import com.bytedance.lark.pb.calendar.v1.GetDaysInstancesResponse
import com.bytedance.lark.sdk.Sdk
import androidx.lifecycle.ViewModelProvider
import com.ss.android.lark.calendar.arch.submodule.ContainerViewModel
import com.ss.android.lark.calendar.dependency.CalendarDependencies
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.features.calendarview.list.repository.CalendarDataRepository
import com.ss.android.lark.calendar.impl.features.calendarview.list.util.CalendarDateHelper
import com.ss.android.lark.calendar.impl.features.calendarview.list.viewmodel.submodel.commondata.CommonDataSubModelApi
import com.ss.android.lark.calendar.impl.features.calendarview.main.CalendarActivity
import com.ss.android.lark.calendar.impl.utils.CalendarDateUtils
import com.ss.android.lark.passport.infra.service.PassportUserStore
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.search.awaitThat
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The list view opened from the calendar's list link: the month grids around today from the server, listed, and today's month kept on disk; queries over several months. */
@RunWith(RobolectricTestRunner::class)
class ListViewJobTest {
    @After
    fun stop() = Sdk.getInstance().unregisterHandler(Command.GET_DAYS_INSTANCES)

    /**
     * Synchronized because the SDK handler may append from its own threads while the test reads;
     * readers that iterate take a toList snapshot.
     */
    private val asked = Collections.synchronizedList(ArrayList<IntRange>())

    private fun openList(event: CalendarEventInstance?): CalendarActivity {
        PassportUserStore.addOrUpdate(User().apply { userId = "u1"; tenantId = "t1"; session = "s1" })
        PassportUserStore.setForegroundUser("u1")
        Sdk.getInstance().registerHandler(Command.GET_DAYS_INSTANCES) { bytes ->
            val request = GetDaysInstancesRequest.ADAPTER.decode(bytes)
            val range = request.start_day..request.end_day
            asked.add(range)
            // The one event is answered only for a range containing its start_day; a null event or
            // a range that misses that day gives an empty list.
            GetDaysInstancesResponse.Builder().instances(listOfNotNull(event?.takeIf { it.start_day in range })).build().encode()
        }
        val app = RuntimeEnvironment.getApplication()
        CalendarDependencies.appLinkDependency().openCalendarList(app)
        // openCalendarList only starts an intent on the application; nextStartedActivity takes
        // that intent, and setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(CalendarActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun theListShowsTheEventsOfTheMonthsAroundToday() {
        val today = CalendarDate()
        // 600 minutes into today is 10:00, which is why the list item awaited below reads "10:00
        // Review".
        val ten = CalendarDate().apply { dayMinutes = 600 }.timeInSeconds
        val event = CalendarEventInstance.Builder().calendar_id("c").key("k").original_time(0L).summary("Review")
            .start_time(ten).end_time(ten + 3600).start_day(today.julianDay).end_day(today.julianDay).is_all_day(false).build()
        val app = RuntimeEnvironment.getApplication()
        val list = openList(event).listView!!
        // Polled, since instances arrive asynchronously after the activity is set up.
        awaitThat { (0 until list.adapter.count).any { list.adapter.getItem(it) == "10:00 Review" } }

        // The grids (whole weeks, Sunday first) of the month before, today's month and the month after.
        val grids = (-1..1).map { CalendarDateHelper.addMonths(today, it) }.map {
            CalendarDateUtils.getFirstDateOfMonthInGrid(it, 1).julianDay..CalendarDateUtils.getLastDateOfMonthInGrid(it, 1).julianDay
        }
        // Set comparison ignores request order and repeats, but any range outside the three grids
        // fails.
        assertEquals(grids.toSet(), asked.toSet())
        // The cache is written asynchronously; a fresh repository for "u1" reads it back, so this
        // checks what was persisted.
        awaitThat { CalendarDataRepository(app, "u1").readCache(today) != null }
        val cached = CalendarDataRepository(app, "u1").readCache(today)!!
        assertEquals(grids[1], cached.startDay..cached.endDay)
        assertEquals(listOf("Review"), cached.eventList.get(today.julianDay).map { it.summary })
    }

    @Test
    fun aQueryOverThreeMonthsAsksForEachMonthsGridAndEnds() {
        val activity = openList(null)
        val today = CalendarDate()
        // The same ContainerViewModel instance the activity holds, so the query runs on the
        // screen's own data service.
        val data = ViewModelProvider(activity)[ContainerViewModel::class.java].getService(CommonDataSubModelApi::class.java)!!
        val end = CalendarDateHelper.addMonths(today, 2)
        // The end date is two months ahead, so the query spans three months; the 5 s join makes a
        // query that blocks fail the assertion below instead of hanging the run.
        val query = Thread { data.queryDataAsMonthRange(today, end, true, true) }.apply { start(); join(5_000) }
        assertFalse("the query never ends", query.isAlive)
        // Every day from today to end must fall inside at least one recorded range.
        awaitThat { (today.julianDay..end.julianDay).all { day -> asked.toList().any { day in it } } }
    }
}
