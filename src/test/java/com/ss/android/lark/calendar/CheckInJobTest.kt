/*
 * Opens the check-in page of an event with fake SDK answers for its stats and its info, and reads
 * what each tab shows. The stats handler records the calendar id it was asked for. The test first
 * waits for the stats tab to show the counts. It then switches the pager to the second tab and
 * waits for a fragment to show the link text.
 */
package com.ss.android.lark.calendar

import android.widget.TextView
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.calendar.impl.features.events.detail.checkin.CheckInInfoActivity
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.calendarevents.GetEventCheckInInfoResponse
import com.ss.android.lark.pb.calendarevents.GetEventCheckInStatsRequest
import com.ss.android.lark.pb.calendarevents.GetEventCheckInStatsResponse
import com.ss.android.lark.search.awaitThat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The check-in page, opened on its stats tab, then on its link tab, with the server's answers. */
@RunWith(RobolectricTestRunner::class)
class CheckInJobTest {
    @Test
    fun statsAndLinkTabsShowTheEventsCheckIn() {
        var askedCalendar = 0L
        // Records the calendar id from the stats request and answers 3 checked in out of 10.
        Sdk.getInstance().registerHandler(Command.GET_EVENT_CHECK_IN_STATS) {
            askedCalendar = GetEventCheckInStatsRequest.ADAPTER.decode(it).mcalendar_id
            GetEventCheckInStatsResponse.Builder().checked_in_count(3).total_count(10).build().encode()
        }
        Sdk.getInstance().registerHandler(Command.GET_EVENT_CHECK_IN_INFO) {
            GetEventCheckInInfoResponse.Builder().check_in_url("https://checkin.example/e1").event_summary("Weekly").build().encode()
        }
        // The 7 here is the calendar id that the stats request is expected to carry.
        val intent = CheckInInfoActivity.buildIntent(RuntimeEnvironment.getApplication(), 7, "e1", 0, 100, "stats")
        val activity = Robolectric.buildActivity(CheckInInfoActivity::class.java, intent).setup().get()

        // Loading is asynchronous, so the test waits for the count text before reading the total.
        awaitThat { activity.findViewById<TextView>(R.id.check_in_num_text)?.text == "3" }
        assertEquals("10", activity.findViewById<TextView>(R.id.check_in_total_text).text)
        assertEquals(7L, askedCalendar)

        // Switches to the second page without animation, so the fragment is created at once.
        activity.pager.setCurrentItem(1, false)
        // Waits until some fragment's root view has a non-empty TextView as its first child; the
        // link tab fills this view.
        awaitThat { activity.supportFragmentManager.fragments.any { (it.view as? android.view.ViewGroup)?.getChildAt(0).let { v -> v is TextView && v.text.isNotEmpty() } } }
        val link = activity.supportFragmentManager.fragments.mapNotNull { ((it.view as? android.view.ViewGroup)?.getChildAt(0) as? TextView)?.text?.toString() }
            .single { it.isNotEmpty() }
        // The link text puts the event summary on one line and the check-in URL after "Check in: "
        // on the next.
        assertEquals("Weekly\nCheck in: https://checkin.example/e1", link)
    }
}
