/*
 * Checks, as a plain JVM test without the Robolectric runner, the functions that turn calendar
 * server responses into log text. Each string reports sizes, flags or a single field rather than
 * lists of ids. Some loggers take a tag or type first and return a function that is then applied
 * to the response; the tag appears in brackets at the start of the line. Several accept null and
 * then print "null" or return null. The second test sorts meeting-room buildings by weight and
 * checks the summary of how many there are.
 */
package com.ss.android.lark.calendar

import com.bytedance.lark.pb.calendar.v1.AttendeeDisplayInfo
import com.bytedance.lark.pb.calendar.v1.Calendar
import com.bytedance.lark.pb.calendar.v1.CalendarBuilding
import com.bytedance.lark.pb.calendar.v1.GetBuildingsResponse
import com.bytedance.lark.pb.calendar.v1.GetMeetingEventResponse
import com.bytedance.lark.pb.calendar.v1.JudgeNotificationBoxTypeResponse
import com.bytedance.lark.pb.calendar.v1.PullAttendeeDisplayInfoListResponse
import com.bytedance.lark.pb.calendar.v1.PullDepartmentChatterIDsResponse
import com.bytedance.lark.pb.calendar.v1.PullEventIndividualSimpleAttendeeListResponse
import com.bytedance.lark.pb.calendar.v1.PullWebinarEventIndividualSimpleAttendeeResponse
import com.bytedance.lark.pb.calendar.v1.SubscribeCalendarResponse
import com.bytedance.lark.pb.calendar.v1.UnsubscribeCalendarResponse
import com.bytedance.lark.pb.calendar.v1.VideoMeeting
import com.bytedance.lark.pb.calendar.v1.WebinarAttendeeType
import com.ss.android.lark.calendar.impl.features.events.edit.feature.meeting.BuildingWeightComparator
import com.ss.android.lark.calendar.impl.features.events.edit.feature.meeting.BuildingsSizeSummary
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventItem
import com.ss.android.lark.calendar.impl.rustadapter.service.AttendeeDisplayInfoListLogger
import com.ss.android.lark.calendar.impl.rustadapter.service.DepartmentChatterIdsLogger
import com.ss.android.lark.calendar.impl.rustadapter.service.EventKeyLogger
import com.ss.android.lark.calendar.impl.rustadapter.service.GroupChatterCalendarIdsLogger
import com.ss.android.lark.calendar.impl.rustadapter.service.IndividualAttendeeListLogger
import com.ss.android.lark.calendar.impl.rustadapter.service.MeetingEventIdLogger
import com.ss.android.lark.calendar.impl.rustadapter.service.NotificationBoxTypeLogger
import com.ss.android.lark.calendar.impl.rustadapter.service.RecordListSizeLogger
import com.ss.android.lark.calendar.impl.rustadapter.service.ScrollVisibilityLogger
import com.ss.android.lark.calendar.impl.rustadapter.service.SubscribeCalendarOwnerLogger
import com.ss.android.lark.calendar.impl.rustadapter.service.UnsubscribeCalendarCodeLogger
import com.ss.android.lark.calendar.impl.rustadapter.service.UnsubscribeCalendarResultLogger
import com.ss.android.lark.calendar.impl.rustadapter.service.WebinarAttendeeListLogger
import com.ss.android.lark.pb.calendars.PullGroupChatterCalendarIDsResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** The log lines of the calendar's server calls that no first-commit line makes, and the meeting-room buildings' order (no caller: run directly). */
class CalendarRustLogsTest {
    /**
     * Every expected string is compared exactly, so spacing and punctuation count.
     */
    @Test
    fun aCallsLogLineTellsHowMuchCameBackAndNoIds() {
        // One empty attendee is reused in both attendee lists, since only the list sizes reach the
        // text.
        val attendee = com.bytedance.lark.pb.calendar.v1.CalendarEventAttendee.Builder().build()
        // The tag "t" is bracketed in front, followed by the list name and its size, 2.
        assertEquals("[t] attendee_display_infos: 2", AttendeeDisplayInfoListLogger("t")(PullAttendeeDisplayInfoListResponse.Builder()
            .attendee_display_infos(listOf(AttendeeDisplayInfo.Builder().build(), AttendeeDisplayInfo.Builder().build())).build()))
        // Two chat chatter ids and one calendar map entry; the list that was never set is reported
        // as 0.
        assertEquals("chat_chatter_ids: 2, chatter_calendar_id_map: 1, limit_exceeded_department_ids: 0",
            DepartmentChatterIdsLogger(PullDepartmentChatterIDsResponse.Builder().chat_chatter_ids(listOf("u1", "u2"))
                .chatter_calendar_id_map(mapOf("u1" to "c1")).build()))
        // Map sizes: one chat entry, and 0 for the map that was never set.
        assertEquals("[t] mchat_chatter_ids_map: 1; mchatter_calendar_id_map: 0", GroupChatterCalendarIdsLogger("t")(
            PullGroupChatterCalendarIDsResponse.Builder().chat_chatter_ids_map(mapOf("g1" to "u1")).build()))
        assertEquals("individual attendee simple info list size: 1",
            IndividualAttendeeListLogger(PullEventIndividualSimpleAttendeeListResponse.Builder().attendees(listOf(attendee)).build()))
        // The webinar attendee type's name is printed before the size of the attendee list.
        assertEquals("type: AUDIENCE size: 1", WebinarAttendeeListLogger(WebinarAttendeeType.AUDIENCE)(
            PullWebinarEventIndividualSimpleAttendeeResponse.Builder().attendees(listOf(attendee)).build()))
        assertEquals("meeting_id: m1", MeetingEventIdLogger(GetMeetingEventResponse.Builder().meeting(VideoMeeting.Builder().id("m1").build()).build()))
        // With no meeting in the response, the id is printed as null.
        assertEquals("meeting_id: null", MeetingEventIdLogger(GetMeetingEventResponse.Builder().build()))
        assertEquals("box_type 2", NotificationBoxTypeLogger(JudgeNotificationBoxTypeResponse.Builder().box_type(2).build()))
        // A null response also gives "box_type null", so the logger accepts null.
        assertEquals("box_type null", NotificationBoxTypeLogger(null))
        // Only the owner id is logged, not the calendar id "c1".
        assertEquals("calendarOwner: o1", SubscribeCalendarOwnerLogger(SubscribeCalendarResponse.Builder()
            .calendar(Calendar.Builder().id("c1").calendar_owner_id("o1").build()).build()))
        // Both loggers print 3 for a response built with 3L as its first constructor argument.
        assertEquals("3", UnsubscribeCalendarResultLogger(UnsubscribeCalendarResponse(3L, null, null)))
        assertEquals("3", UnsubscribeCalendarCodeLogger(UnsubscribeCalendarResponse(3L, null, null)))
        // An empty list gives "0".
        assertEquals("0", RecordListSizeLogger(arrayListOf()))
        // Note the space before the colon, which the exact match requires.
        assertEquals("should_show_scroll :true", ScrollVisibilityLogger(true))
        val event = CalendarEvent().apply { calendarId = "c1"; key = "k1"; originalTime = 5 }
        // The item's event is printed as key, original time and calendar id, in that order.
        assertEquals("key:k1,originalTime:5,calendarId :c1", EventKeyLogger(CalendarEventItem(event)))
        // A null item gives null, not a string.
        assertEquals(null, EventKeyLogger(null))
    }

    @Test
    fun buildingsAreListedHeaviestFirstAndLoggedByCount() {
        // Weights 2, 5 and 3 are built in an order that is neither ascending nor descending, so
        // the sort has work to do.
        val buildings = listOf(2, 5, 3).map { CalendarBuilding.Builder().weight(it).build() }
        // The comparator puts heavier buildings first: 2, 5, 3 becomes 5, 3, 2.
        assertEquals(listOf(5, 3, 2), buildings.sortedWith(BuildingWeightComparator).map { it.weight })
        // The summary counts the buildings in the response: three here.
        assertEquals("buildings_size = 3", BuildingsSizeSummary(GetBuildingsResponse.Builder().buildings(buildings).build()))
        // A null response prints the size as null.
        assertEquals("buildings_size = null", BuildingsSizeSummary(null))
    }
}
