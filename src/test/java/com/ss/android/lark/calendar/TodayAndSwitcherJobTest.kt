/*
 * Drives the today-events page and the event editor under Robolectric, with SDK command handlers
 * answering in place of the server. The two card tests register the GET_DAYS_INSTANCES handler
 * before the activity is built, then wait until the recycler view holds the expected number of
 * rows. The editor test clicks the meeting-room row. It expects the room fragment to show in the
 * editor's visible feature container, and expects back to remove that fragment while the activity
 * stays open.
 */
package com.ss.android.lark.calendar

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.CalendarEvent
import com.bytedance.lark.pb.calendar.v1.CalendarEventInstance
import com.bytedance.lark.pb.calendar.v1.GetDaysInstancesResponse
import com.bytedance.lark.pb.calendar.v1.PushCalendarReminderInstanceChangedNotification
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.calendar.impl.features.events.detail.EventDetailActivity
import com.ss.android.lark.calendar.impl.features.events.edit.EditEventActivity
import com.ss.android.lark.calendar.impl.features.meetingroom.append.MeetingRoomAppendFragment
import com.ss.android.lark.calendar.impl.features.todayevent.TodayEventActivity
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.awaitThat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Today's event cards from the server (again on a push), and the pages the event editor opens over itself. */
@RunWith(RobolectricTestRunner::class)
class TodayAndSwitcherJobTest {
    @Test
    fun todaysEventsBecomeCardsSoonestFirst() {
        // Instance times are in seconds, so milliseconds are divided by 1000. "now" started a
        // minute ago and "later" starts three hours ahead; each lasts 1800 s, which is 30 minutes.
        val now = System.currentTimeMillis() / 1000
        fun instance(key: String, start: Long) = CalendarEventInstance.Builder().event_id(key).key(key).calendar_id("c")
            .start_time(start).end_time(start + 1800).is_all_day(false).build()
        // The handler lists "later" before "now", yet the expected titles are Standup then Review.
        // So the cards are ordered by start time, not by the response's order. Each event's map
        // key is the same string used as its instance's event id and key.
        Sdk.getInstance().registerHandler(Command.GET_DAYS_INSTANCES) {
            GetDaysInstancesResponse.Builder()
                .instances(listOf(instance("later", now + 3 * 3600), instance("now", now - 60)))
                .events(mapOf("later" to CalendarEvent.Builder().summary("Review").build(), "now" to CalendarEvent.Builder().summary("Standup").build()))
                .build().encode()
        }
        val activity = Robolectric.buildActivity(TodayEventActivity::class.java).setup().get()
        awaitThat { activity.recyclerView.childCount == 2 }
        val titles = (0 until 2).map { activity.recyclerView.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        assertEquals(listOf("Standup", "Review"), titles)

        // Robolectric records the intent instead of launching it, so the tapped first card
        // (Standup) is checked by the class name of the next started activity.
        activity.recyclerView.getChildAt(0).performClick()
        assertEquals(EventDetailActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // A push that today's reminded instances changed loads the cards again.
        Sdk.getInstance().registerHandler(Command.GET_DAYS_INSTANCES) {
            GetDaysInstancesResponse.Builder().instances(listOf(instance("now", now - 60)))
                .events(mapOf("now" to CalendarEvent.Builder().summary("Standup").build())).build().encode()
        }
        val push = PushCalendarReminderInstanceChangedNotification.Builder().build().encode()
        // The push is sent inside the wait loop and repeats until the list shrinks. So the test
        // does not hang on exactly when the page starts listening for this push.
        awaitThat {
            Sdk.getInstance().push(Command.PUSH_CALENDAR_TODAY_INSTANCE_CHANGED_NOTIFICATION, push)
            activity.recyclerView.childCount == 1
        }
    }

    @Test
    fun anAllDayEventsCardShowsItsTitle() {
        // The all-day instance spans exactly 86400 seconds from now. The test only checks that its
        // card shows the title and that the title view is visible.
        val now = System.currentTimeMillis() / 1000
        Sdk.getInstance().registerHandler(Command.GET_DAYS_INSTANCES) {
            GetDaysInstancesResponse.Builder()
                .instances(listOf(CalendarEventInstance.Builder().event_id("trip").key("trip").calendar_id("c").start_time(now).end_time(now + 86400).is_all_day(true).build()))
                .events(mapOf("trip" to CalendarEvent.Builder().summary("Trip").build())).build().encode()
        }
        val activity = Robolectric.buildActivity(TodayEventActivity::class.java).setup().get()
        awaitThat { activity.recyclerView.childCount == 1 }
        val title = activity.recyclerView.getChildAt(0).findViewById<TextView>(R.id.title)
        assertEquals("Trip", title.text.toString())
        assertEquals(View.VISIBLE, title.visibility)
    }

    @Test
    fun theRoomPageOpensOverTheEditorAndBackRemovesIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EditEventActivity::class.java)
        val activity = Robolectric.buildActivity(EditEventActivity::class.java, intent).setup().get()
        // The room layout takes clicks half a second apart (the clock starts near zero here).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The idle above moves the clock past the click spacing, so this click counts. Without the
        // idle it could be ignored, and the room fragment would never appear.
        activity.findViewById<View>(R.id.meeting_room_layout).performClick()
        awaitThat { activity.supportFragmentManager.fragments.any { it is MeetingRoomAppendFragment } }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.event_feature_fragment_container).visibility)

        // Back is expected to pop the room fragment rather than finish the editor, so both checks
        // below must hold after a single back press.
        activity.onBackPressed()
        assertTrue(activity.supportFragmentManager.fragments.none { it is MeetingRoomAppendFragment })
        assertTrue(!activity.isFinishing)
    }
}
