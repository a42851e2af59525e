/*
 * Drives the meeting page's bottom bar end to end against fake server command handlers registered
 * on the Sdk. It checks what each tap sends and how an in-meeting info push opens the notes. The
 * single test signs in and turns on the meeting-notes flag, then waits until the flag is readable.
 * It then registers handlers that answer the participant-list, notes, settings-change and
 * heartbeat-stop commands, and these handlers record each request in local variables. After that
 * it opens ByteRTCMeetingActivity for meeting "mA" and taps mic, participants, notes and leave in
 * turn, each check waiting on what the previous step recorded. tearDown undoes the handlers and
 * the meeting so that later tests start without them.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.bytedance.ee.bear.document.DefaultDocumentFragment
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.manager.FeatureGatingManager
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.videochat_notes.NotesManageResponse
import com.ss.android.lark.pb.videoconference.v1.GetParticipantListResponse
import com.ss.android.lark.pb.videoconference.v1.InMeetingInfo
import com.ss.android.lark.pb.videoconference.v1.Participant
import com.ss.android.lark.pb.videoconference.v1.ParticipantChangeSettingsRequest
import com.ss.android.lark.pb.videoconference.v1.ParticipantChangeSettingsResponse
import com.ss.android.lark.pb.videoconference.v1.ParticipantSettings
import com.ss.android.lark.pb.videoconference.v1.StopByteviewHeartbeatRequest
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.search.signIn
import com.ss.android.lark.search.waitUntil
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.multi.ByteRTCMeetingActivity
import com.ss.android.vc.meeting.module.multi.WebinarLiveFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** The meeting page's bar and notes with the server: what its taps send, what the notes push opens. */
@RunWith(RobolectricTestRunner::class)
class BottomBarServerJobTest {
    /**
     * Runs after the test even when it fails. It unregisters all four command handlers the test
     * registered and removes meeting "mA", so no later test in the same process meets them.
     */
    @After
    fun tearDown() {
        listOf(Command.GET_PARTICIPANT_LIST, Command.NOTES_MANAGE, Command.PARTICIPANT_CHANGE_SETTINGS, Command.STOP_BYTEVIEW_HEARTBEAT)
            .forEach { Sdk.getInstance().unregisterHandler(it) }
        MeetingManager.getInstance().removeMeeting("mA")
    }

    /**
     * Clicks the view, then lets the main looper's clock advance by one second and runs whatever
     * became due. Work posted by the click, such as a send or a dialog show, has therefore run
     * before the next check.
     */
    private fun tap(view: View) {
        view.performClick()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
    }

    @Test
    fun theServerHearsTheBarAndItsNotesPushOpensTheNotesUntilBack() {
        // the start registers the receiver of the in-meeting info push
        waitUntil { ShadowLog.getLogsForTag("LaunchTask").any { "InitVideoChatModuleTask" in it.msg } }
        // The feature map below is stored under this signed-in user id, "u1".
        signIn("u1", "t1", "session-1")
        FeatureGatingManager.getInstance().updateFeatureMap(mapOf("byteview.meeting.meetingnotes" to true), "u1")
        // Polls until both the per-user runtime cache and FeatureGate report the notes flag,
        // before any page is built.
        awaitThat {
            FeatureGatingModule.getFeatureGatingService().getRuntimeFGSPCache("u1", "_normal_fg").contains("byteview.meeting.meetingnotes") &&
                com.ss.android.vc.service.FeatureGate.isEnabled("byteview.meeting.meetingnotes")
        }
        // Answers with three participants in insertion order u1, u9, u7 (mapOf keeps order). u7
        // has a null in-meeting name, which the participants dialog later shows as its id.
        Sdk.getInstance().registerHandler(Command.GET_PARTICIPANT_LIST) {
            val names = mapOf("u1" to "Nina", "u9" to "Otto", "u7" to null)
            GetParticipantListResponse.Builder().participants(names.map { (id, name) ->
                Participant.Builder().id(id).participantSettings(ParticipantSettings.Builder().inMeetingName(name).build()).build()
            }).build().encode()
        }
        var notesAsked = false
        // notesAsked flips when the page sends NOTES_MANAGE; the reply is an empty response.
        Sdk.getInstance().registerHandler(Command.NOTES_MANAGE) { notesAsked = true; NotesManageResponse().encode() }
        // Holds each settings request's microphoneMuted value, or null when a request carries no
        // settings. A CopyOnWriteArrayList lets awaitThat read the list while the handler appends.
        val micSent = CopyOnWriteArrayList<Boolean?>()
        Sdk.getInstance().registerHandler(Command.PARTICIPANT_CHANGE_SETTINGS) { bytes ->
            micSent += ParticipantChangeSettingsRequest.ADAPTER.decode(bytes).participantSettings?.microphoneMuted
            ParticipantChangeSettingsResponse().encode()
        }
        var stopped: String? = null
        // Keeps the meeting id carried by the heartbeat-stop request and replies with an empty
        // byte array.
        Sdk.getInstance().registerHandler(Command.STOP_BYTEVIEW_HEARTBEAT) { bytes ->
            stopped = StopByteviewHeartbeatRequest.ADAPTER.decode(bytes).id
            ByteArray(0)
        }
        // The extra names meeting "mA", the same id tearDown removes.
        val intent = Intent(RuntimeEnvironment.getApplication(), ByteRTCMeetingActivity::class.java)
            .putExtra(ByteRTCMeetingActivity.EXTRA_MEETING_ID, "mA")
        val activity = Robolectric.buildActivity(ByteRTCMeetingActivity::class.java, intent).setup().get()
        // single() fails if the activity holds no fragment or more than one.
        val page = activity.supportFragmentManager.fragments.single() as WebinarLiveFragment
        val meeting = activity.meetingInfo as MeetingInfo
        val root = page.view!!
        // Waits until all three answered participants reach the meeting's participant manager, so
        // the list handler has been served before any tap.
        awaitThat { meeting.participantManager.participants.size == 3 }

        // The user's mic tap (unmuting) sends the participant's new mic state.
        tap(root.findViewById(R.id.audio_click_area))
        // An unmute arrives as a false microphoneMuted entry, and awaitThat polls until one is
        // recorded.
        awaitThat { false in micSent }

        // Participants lists the server's participants by their names, a row each (one with no name: its id).
        tap(root.findViewById(R.id.bottom_bar_participants))
        // The message joins the names with newlines in the server's order, and u7 falls back to
        // its id because its name is null.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Nina\nOtto\nu7", shadowOf(dialog).message.toString())
        dialog.dismiss()

        // After Notes, the server's in-meeting info push opens them; a back press closes them.
        tap(root.findViewById(R.id.bottom_notes_icon))
        awaitThat { notesAsked }
        // The push carries the meeting id "mA" and a note URL. Idling the looper lets the receiver
        // registered at startup put a DefaultDocumentFragment into container_pop_notes.
        val notesInfo = InMeetingInfo.NotesInfo.Builder().noteUrl("https://docs.example.com/docx/DocTok2").build()
        Sdk.getInstance().push(Command.PUSH_IN_MEETING_INFO, InMeetingInfo.Builder().id("mA").notesInfo(notesInfo).build().encode())
        ShadowLooper.idleMainLooper()
        assertTrue(page.childFragmentManager.findFragmentById(R.id.container_pop_notes) is DefaultDocumentFragment)
        // After the back press and an idle, container_pop_notes holds no fragment.
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertNull(page.childFragmentManager.findFragmentById(R.id.container_pop_notes))

        // Leave stops the meeting's heartbeat.
        tap(root.findViewById(R.id.bottom_bar_leave))
        // Waits for the heartbeat handler to record an id, then checks it is this meeting's.
        awaitThat { stopped != null }
        assertEquals("mA", stopped)
    }
}
