/*
 * Signs a user in through the passport implementation and turns on the meeting-notes feature gate.
 * It registers SDK handlers for the participant list and notes requests, then opens the meeting
 * page for mA. The page's one fragment is driven by taps on its bottom bar. The mic toggles the
 * RTC engine's local mute and the button state, and the participants entry opens a dialog. The
 * notes entry sends a notes request and stays disabled until notes info with a URL reaches the
 * room model, and leave tears the meeting down. awaitThat and tap pump the main looper so posted
 * work finishes between steps.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import com.bytedance.ee.bear.document.DefaultDocumentFragment
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.manager.FeatureGatingManager
import com.ss.android.lark.integrator.passport.PassportApiImpl
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.pb.videochat_notes.NotesManageRequest
import com.ss.android.lark.pb.videochat_notes.NotesManageResponse
import com.ss.android.lark.pb.videoconference.v1.GetParticipantListResponse
import com.ss.android.lark.pb.videoconference.v1.Participant
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.vc.common.widget.microphone.VcMicroPhoneView
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.VideoChatInMeetingInfo
import com.ss.android.vc.meeting.bytertc.RtcEngine
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.multi.ByteRTCMeetingActivity
import com.ss.android.vc.meeting.module.multi.WebinarLiveFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The meeting page's bottom bar and its notes, on a meeting joined from the meeting page. */
@RunWith(RobolectricTestRunner::class)
class BottomBarJobTest {
    @After
    fun tearDown() {
        Sdk.getInstance().unregisterHandler(Command.GET_PARTICIPANT_LIST)
        Sdk.getInstance().unregisterHandler(Command.NOTES_MANAGE)
        MeetingManager.getInstance().removeMeeting("mA")
    }

    /**
     * Polls every 10 ms for up to 10 s, idling the main looper each round so posted callbacks run;
     * the final check turns a timeout into an assertion failure reading timed out.
     */
    private fun awaitThat(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    private fun signInWithNotes() {
        var signedIn = false
        (ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl).signIn(User().apply {
            userId = "u1"
            tenantId = "t1"
            session = "session-1"
        }, object : IGetDataCallback<TaskResult> {
            override fun onSuccess(data: TaskResult) {
                signedIn = true
            }

            // Rethrows the error, so a failed sign-in fails wherever the callback runs.
            override fun onError(err: ErrorResult) = throw err
        })
        awaitThat { signedIn }
        // The flag is stored for the signed-in user u1, which is why sign-in must finish first.
        FeatureGatingManager.getInstance().updateFeatureMap(mapOf("byteview.meeting.meetingnotes" to true), "u1")
        // Waits until both the runtime cache under the _normal_fg key and the meeting code's own
        // gate see the flag, so the page finds notes enabled when it is built.
        awaitThat {
            FeatureGatingModule.getFeatureGatingService().getRuntimeFGSPCache("u1", "_normal_fg").contains("byteview.meeting.meetingnotes") &&
                com.ss.android.vc.service.FeatureGate.isEnabled("byteview.meeting.meetingnotes")
        }
    }

    private fun tap(view: View) {
        // A click posts work; idling advances the main looper clock by one second and runs every
        // task that falls due.
        view.performClick()
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
    }

    @Test
    fun theBarMutesShowsParticipantsOpensNotesAndLeaves() {
        signInWithNotes()
        // Answers with u1, u9 and u7 so the participants dialog has a list to show.
        Sdk.getInstance().registerHandler(Command.GET_PARTICIPANT_LIST) {
            GetParticipantListResponse.Builder().participants(listOf("u1", "u9", "u7").map { Participant.Builder().id(it).build() }).build().encode()
        }
        var notesFor: String? = null
        // Records the meeting id of the notes request; the empty response carries no notes, so the
        // page goes on waiting for the push.
        Sdk.getInstance().registerHandler(Command.NOTES_MANAGE) { bytes ->
            notesFor = NotesManageRequest.ADAPTER.decode(bytes).meetingId
            NotesManageResponse().encode()
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), ByteRTCMeetingActivity::class.java)
            .putExtra(ByteRTCMeetingActivity.EXTRA_MEETING_ID, "mA")
        val activity = Robolectric.buildActivity(ByteRTCMeetingActivity::class.java, intent).setup().get()
        // single() fails if the page holds any fragment besides the one live-meeting fragment.
        val page = activity.supportFragmentManager.fragments.single() as WebinarLiveFragment
        val meeting = activity.meetingInfo as MeetingInfo
        val root = page.view!!

        // The page opened without the mic permission, muted; the mic button taps through the RTC engine.
        val mic = root.findViewById<VcMicroPhoneView>(R.id.audio)
        assertEquals(VcMicroPhoneView.State.MUTED, mic.state)
        // Taps go to the click area, not to the mic view; each tap flips both the engine's mute
        // flag and the icon state.
        tap(root.findViewById(R.id.audio_click_area))
        assertFalse(RtcEngine.getInstance().isLocalAudioMuted)
        assertEquals(VcMicroPhoneView.State.UNMUTED, mic.state)
        tap(root.findViewById(R.id.audio_click_area))
        assertTrue(RtcEngine.getInstance().isLocalAudioMuted)
        assertEquals(VcMicroPhoneView.State.MUTED, mic.state)

        tap(root.findViewById(R.id.bottom_bar_participants))
        // The latest dialog is the participants dialog just opened; dismissing it keeps later
        // dialogs from being confused with it.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("Participants", shadowOf(dialog).title.toString())
        dialog.dismiss()

        // Notes: the entry asks the server for new notes and waits for them; their push opens them over the meeting.
        val notesEntry = root.findViewById<View>(R.id.bottom_notes_icon)
        tap(notesEntry)
        // The notes request may be sent off the main thread, so the test polls for it.
        awaitThat { notesFor != null }
        assertEquals("mA", notesFor)
        // The entry stays disabled while the request waits for notes.
        assertFalse(notesEntry.isEnabled)
        // Plays the notes push: notes info with a note URL arrives through the room model.
        meeting.roomModel.updateInMeetingInfo(VideoChatInMeetingInfo().apply {
            notesInfo = InMeetingData.NotesInfo().apply { noteUrl = "https://docs.example.com/docx/DocTok1" }
        })
        ShadowLooper.idleMainLooper()
        assertTrue(notesEntry.isEnabled)
        val notes = page.childFragmentManager.findFragmentById(R.id.container_pop_notes) as DefaultDocumentFragment
        // The opened document's url argument is the note URL followed by a query string.
        assertTrue(notes.requireArguments().getString("url")!!.startsWith("https://docs.example.com/docx/DocTok1?"))
        // The notes fragment's view is attached directly to the popup container.
        assertTrue(notes.view!!.parent === root.findViewById(R.id.container_pop_notes))

        // Leaving clears the RTC room, removes the meeting from the manager and finishes the
        // activity, so tearDown's removeMeeting finds nothing left.
        tap(root.findViewById(R.id.bottom_bar_leave))
        assertNull(RtcEngine.getInstance().getRoom())
        assertNull(MeetingManager.getInstance().getMeeting("mA"))
        assertTrue(activity.isFinishing)
    }
}
