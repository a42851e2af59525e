/*
 * Registers SDK command handlers for the heartbeat and the participant list, then launches the
 * meeting activity with a meeting id extra. It then checks what the join set up: the current
 * meeting in the manager, seen as the same object through the activity and its meeting context,
 * the RTC room, the heartbeat request and the fetched participants. Handlers decode protobuf
 * request bytes and return encoded responses. The heartbeat is awaited with a latch and the
 * participant list by polling the main looper. tearDown unregisters both handlers and removes the
 * meeting from the singleton manager.
 */
package com.ss.android.vc.meeting.framework.manager

import android.content.Intent
import android.os.Looper
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.pb.videoconference.v1.GetParticipantListRequest
import com.ss.android.lark.pb.videoconference.v1.GetParticipantListResponse
import com.ss.android.lark.pb.videoconference.v1.Participant
import com.ss.android.lark.pb.videoconference.v1.StartByteviewHeartbeatRequest
import com.ss.android.vc.meeting.bytertc.RtcEngine
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.multi.ByteRTCMeetingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A meeting joined by its id from the meeting page, through the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MeetingJoinJobTest {
    @After
    fun tearDown() {
        Sdk.getInstance().unregisterHandler(Command.START_BYTEVIEW_HEARTBEAT)
        Sdk.getInstance().unregisterHandler(Command.GET_PARTICIPANT_LIST)
        MeetingManager.getInstance().removeMeeting("j1")
    }

    @Test
    fun thePageJoinsTheMeetingItIsOpenedFor() {
        val heartbeat = CountDownLatch(1)
        var beat: StartByteviewHeartbeatRequest? = null
        // The heartbeat may be sent off the main thread; the latch both waits for it and makes the
        // decoded request visible here.
        Sdk.getInstance().registerHandler(Command.START_BYTEVIEW_HEARTBEAT) { bytes ->
            beat = StartByteviewHeartbeatRequest.ADAPTER.decode(bytes)
            heartbeat.countDown()
            ByteArray(0)
        }
        var askedFor: String? = null
        // Records which meeting id was asked for and answers with two participants, u1 and u2.
        Sdk.getInstance().registerHandler(Command.GET_PARTICIPANT_LIST) { bytes ->
            askedFor = GetParticipantListRequest.ADAPTER.decode(bytes).meetingId
            GetParticipantListResponse.Builder().participants(listOf(
                Participant.Builder().id("u1").build(), Participant.Builder().id("u2").build()
            )).build().encode()
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ByteRTCMeetingActivity::class.java)
            .putExtra(ByteRTCMeetingActivity.EXTRA_MEETING_ID, "j1")
        // By the time setup returns, the join from the id extra has made the meeting current,
        // which the asserts below read.
        val activity = Robolectric.buildActivity(ByteRTCMeetingActivity::class.java, intent).setup().get()

        val meeting = MeetingManager.getInstance().getCurrentMeeting() as MeetingInfo
        assertSame(meeting, activity.meetingInfo)
        assertEquals("j1", meeting.meetingId)
        // The meeting context points back to the same MeetingInfo, not a copy.
        assertSame(meeting, meeting.getMeetingContext().getMeetingInfo())
        assertEquals("j1", RtcEngine.getInstance().getRoom())
        assertTrue(heartbeat.await(10, TimeUnit.SECONDS))
        assertEquals("j1", beat!!.id)
        assertEquals(15, beat!!.heartbeatCycle)
        // The participant list arrives asynchronously. The loop polls for up to 10 s, idling the
        // main looper so posted updates apply, until both participants are in; the asserts then
        // report any shortfall.
        val deadline = System.currentTimeMillis() + 10_000
        while (meeting.participantManager.participants.size < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Read only after the loop, once the participant request has had time to reach the
        // handler.
        assertEquals("j1", askedFor)
        assertEquals(listOf("u1", "u2"), meeting.participantManager.participants.map { it.id })
        // the page reads the local participant's settings
        assertNotNull(meeting.getMeetingContext().getParticipantStore().selfParticipantHolder.participant)
    }
}
