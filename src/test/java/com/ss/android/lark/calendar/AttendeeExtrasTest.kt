/*
 * Exercises three parts of the attendee manager by calling them directly. These parts are fetching
 * an event's attendees for a copy, fetching attendees for a list of chatter ids, and the attendee
 * action report. Each server call is answered by a handler registered with the SDK for its
 * command: the handler decodes the request bytes and returns an encoded response. The @After
 * method removes both handlers, so a later test never reaches these answers. The report is checked
 * through the log lines ShadowLog captured under the AppLog tag.
 */
package com.ss.android.lark.calendar

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.calendar.v1.GetAttendeesByChatterIdsRequest
import com.bytedance.lark.pb.calendar.v1.GetAttendeesByChatterIdsResponse
import com.bytedance.lark.pb.calendar.v1.GetEventAttendeesForCopyV2Request
import com.bytedance.lark.pb.calendar.v1.GetEventAttendeesForCopyV2Response
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager.AttendeeManager
import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager.GetAttendeesByChatterIdsCoroutine
import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager.copyAttendeesFetchLambda
import com.ss.android.lark.calendar.impl.features.events.edit.feature.attendee.manager.eventHitPointEmitLambda
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventInstance
import kotlinx.coroutines.async
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The attendee manager's pieces that no first-commit line calls (no caller: run directly): copying an event's attendees, attendees of chatters, the attendee action report. */
@RunWith(RobolectricTestRunner::class)
class AttendeeExtrasTest {
    /**
     * Both commands are unregistered after every test, including one that failed midway.
     */
    @After
    fun stop() = listOf(Command.GET_EVENT_ATTENDEES_FOR_COPY_V2, Command.GET_ATTENDEES_BY_CHATTER_IDS).forEach { Sdk.getInstance().unregisterHandler(it) }

    @Test
    fun anEventsAttendeesAndChattersAttendeesComeFromTheServer() = runBlocking {
        // Keeps the decoded copy request so its calendar id and key can be checked after the call.
        var copyAsked: GetEventAttendeesForCopyV2Request? = null
        Sdk.getInstance().registerHandler(Command.GET_EVENT_ATTENDEES_FOR_COPY_V2) {
            copyAsked = GetEventAttendeesForCopyV2Request.ADAPTER.decode(it)
            // Only the filtered-attendee flag is set, so the returned response can be told apart
            // from an empty default.
            GetEventAttendeesForCopyV2Response.Builder().any_filtered_attendee(true).build().encode()
        }
        Sdk.getInstance().registerHandler(Command.GET_ATTENDEES_BY_CHATTER_IDS) {
            // One empty attendee is returned per requested chatter id, so the count in the answer
            // mirrors the ids sent.
            val ids = GetAttendeesByChatterIdsRequest.ADAPTER.decode(it).chatter_ids
            GetAttendeesByChatterIdsResponse.Builder().attendees(ids.map { com.bytedance.lark.pb.calendar.v1.CalendarEventAttendee.Builder().build() }).build().encode()
        }
        // An event not yet saved has no calendar: it is asked for with an empty one.
        val copy = copyAttendeesFetchLambda(CalendarEvent().apply { key = "k1"; originalTime = 0 })
        // The flag comes back unchanged from the handler's response.
        assertEquals(true, copy.any_filtered_attendee)
        // The calendar id was empty, so joining it with the key gives "/k1".
        assertEquals("/k1", copyAsked!!.let { "${it.calendar_id}/${it.key}" })
        // Two ids sent give two attendees back.
        assertEquals(2, GetAttendeesByChatterIdsCoroutine(arrayListOf("u1", "u2"))().data.attendees.size)
    }

    @Test
    fun theAttendeeActionTellsTheListAndIsReportedAsRecurringByTheEventsRule() = runBlocking {
        // A daily rule is what makes the report say is_recurring is true.
        val event = CalendarEvent().apply { setRRule("FREQ=DAILY") }
        val instance = CalendarEventInstance().apply { eventId = "e1"; calendarId = "c1" }
        val manager = AttendeeManager(event, instance)
        // Starting UNDISPATCHED runs the collector until it suspends in first(), so it is already
        // listening when the action emits.
        val told = async(start = CoroutineStart.UNDISPATCHED) { manager.getViewModel().emitFlow.first() }
        // Emits to the view model's flow and writes the report.
        manager.eventHitPointEmitLambda()
        // Waits for the emission, so the report has been written before the logs are read.
        told.await()
        // The report is matched by JSON fragments in the logged message, not by parsing it.
        assertTrue(ShadowLog.getLogsForTag("AppLog").any {
            it.msg.contains("cal_event_action") && it.msg.contains("\"event_id\":\"e1\"") && it.msg.contains("\"is_recurring\":true")
        })
    }
}
