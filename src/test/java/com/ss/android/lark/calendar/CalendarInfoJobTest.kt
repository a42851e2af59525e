/*
 * Opens the calendar edit page for calendar "c7" and checks the info fragment it hosts. With no
 * SDK handler registered, the fragment shows an error view with a retry button. The test then
 * registers an answer for the all-calendars command and clicks retry. After that the page shows
 * the owner, keeps the name passed in the intent and hides the retry. A second test rebuilds the
 * activity and checks that exactly one info fragment is attached inside the expected container.
 */
package com.ss.android.lark.calendar

import android.content.Intent
import android.view.View
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.Calendar
import com.bytedance.lark.pb.calendar.v1.GetAllCalendarsResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.calendar.impl.features.calendars.edit.CalendarEditActivity
import com.ss.android.lark.calendar.impl.features.calendars.info.CalendarInfoFragment
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.awaitThat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The calendar page's info, on the calendar MVI base: an error with a retry, then the calendar's owner. */
@RunWith(RobolectricTestRunner::class)
class CalendarInfoJobTest {
    /**
     * Removes the all-calendars answer, so every test starts with no server reply.
     */
    @After
    fun stop() = Sdk.getInstance().unregisterHandler(Command.GET_ALL_CALENDARS)

    @Test
    fun aCalendarTheServerDoesntGiveCanBeRetried() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CalendarEditActivity::class.java)
            .putExtra(CalendarEditActivity.KEY_CALENDAR_ID, "c7").putExtra(CalendarEditActivity.KEY_CALENDAR_NAME, "Team")
        // setup() takes the activity through create, start and resume, so the fragment's view and
        // binding exist afterwards.
        val page = Robolectric.buildActivity(CalendarEditActivity::class.java, intent).setup().get()
        val view = (page.supportFragmentManager.fragments.single() as CalendarInfoFragment).binding!!
        // No server answer yet: the error shows with its picture and a retry.
        awaitThat { view.retry.visibility == View.VISIBLE }
        // The error picture appears together with the retry button.
        assertEquals(View.VISIBLE, view.errorPicture.visibility)

        // Answers with a map keyed by "c7", the id the page was opened with, whose owner is "u9".
        Sdk.getInstance().registerHandler(Command.GET_ALL_CALENDARS) {
            GetAllCalendarsResponse.Builder().calendars(mapOf("c7" to Calendar.Builder().id("c7").calendar_owner_id("u9").build())).build().encode()
        }
        // Clicking retry asks the server again; this time the handler above answers.
        view.retry.performClick()
        // The owner line is a label followed by the owner id from the response.
        awaitThat { view.owner.text.toString() == "Owner: u9" }
        // The name comes from the intent extra, not from the response, which has no name.
        assertEquals("Team", view.name.text.toString())
        // A successful answer hides the retry button again.
        assertEquals(View.GONE, view.retry.visibility)
    }

    @Test
    fun thePageMadeAnewShowsTheCalendarsInfoAgain() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CalendarEditActivity::class.java)
            .putExtra(CalendarEditActivity.KEY_CALENDAR_ID, "c7").putExtra(CalendarEditActivity.KEY_CALENDAR_NAME, "Team")
        // recreate() destroys the activity and rebuilds it from saved state; single() below fails
        // if that leaves two info fragments.
        val page = Robolectric.buildActivity(CalendarEditActivity::class.java, intent).setup().recreate().get()
        val info = page.supportFragmentManager.fragments.single() as CalendarInfoFragment
        // The restored fragment's view must sit in the info container, not somewhere else in the
        // layout.
        assertEquals(R.id.calendar_info_container, (info.requireView().parent as View).id)
    }
}
