/*
 * Runs the meeting notes flow under Robolectric with a wide-screen qualifier. First,
 * signInWithNotes signs user 1 in through the passport implementation and switches the notes
 * feature gate on. The test then stubs the SDK's HTTP command, joins meeting n1 and pushes
 * in-meeting info that carries a notes URL. The notes control should pull the writer list for that
 * URL's document token and keep the first writer, the writer count and the poll interval. The
 * stubbed handler and meeting n1 live in process-wide singletons, so tearDown clears both after
 * every test.
 */
package com.ss.android.vc.meeting.module.notes

import android.os.Looper
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.manager.FeatureGatingManager
import com.ss.android.lark.integrator.passport.PassportApiImpl
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.VideoChatInMeetingInfo
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.module.notes.mvp.NotesControl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Meeting notes on a pad: the pushed notes info starts the pull of who is writing the notes. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "sw720dp")
class NotesJobTest {
    @After
    fun tearDown() {
        // The SDK handler registry outlives one test, so a stub left registered would answer HTTP
        // requests made by later tests.
        Sdk.getInstance().unregisterHandler(Command.SEND_HTTP)
        MeetingManager.getInstance().removeMeeting("n1")
    }

    /**
     * Polls the condition for up to 10 seconds of wall time, draining the main looper each round
     * so that posted callbacks can run. A last check fails with "timed out" instead of returning
     * quietly.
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
            userId = "1"
            tenantId = "t1"
            session = "session-1"
        }, object : IGetDataCallback<TaskResult> {
            override fun onSuccess(data: TaskResult) {
                signedIn = true
            }

            // Rethrows a sign-in error rather than leaving signedIn false until the wait times
            // out.
            override fun onError(err: ErrorResult) = throw err
        })
        awaitThat { signedIn }
        // The gate map is pushed only after sign-in has finished, and it is keyed by the same user
        // id "1" that was just signed in.
        FeatureGatingManager.getInstance().updateFeatureMap(mapOf("byteview.meeting.meetingnotes" to true), "1")
        // a gate read before its data is in keeps that value for the session, so the data is awaited first
        awaitThat {
            // Both the runtime cache for the user and the gate lookup must report the key before
            // the test goes on.
            FeatureGatingModule.getFeatureGatingService().getRuntimeFGSPCache("1", "_normal_fg").contains("byteview.meeting.meetingnotes") &&
                com.ss.android.vc.service.FeatureGate.isEnabled("byteview.meeting.meetingnotes")
        }
    }

    @Test
    fun pushedNotesInfoPullsTheNotesWriters() {
        signInWithNotes()
        var asked: String? = null
        // The stub records the requested URL and answers status 200 with one writer, u7, and
        // poll_interval 5. The assertions below trace these values into the control.
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) { bytes ->
            asked = SendHttpRequest.ADAPTER.decode(bytes).url
            val data = """{"user_count":1,"poll_interval":5,"users":{"u7":{"avatar_url":"https://a/u7.png"}}}"""
            SendHttpResponse.Builder().http_status_code(200).json_body("""{"data":$data}""").build().encode()
        }
        val chat = VideoChat().apply { id = "n1"; type = VideoChat.Type.MEET }
        val meeting = MeetingManager.getInstance().joinMeeting(chat, null)
        val notes = meeting.getRootControl().getNotesControl() as NotesControl

        // Setting the notes URL on the room model is what starts the pull. The token DocTok1 is
        // the path segment before the query string, and the request URL must carry it as
        // obj_token.
        meeting.roomModel.updateInMeetingInfo(VideoChatInMeetingInfo().apply {
            notesInfo = InMeetingData.NotesInfo().apply { noteUrl = "https://docs.example.com/docx/DocTok1?from=vc" }
        })
        // The writer id is the last field awaited. Once it is set, the stub has already run and
        // asked holds the URL.
        awaitThat { notes.mCurrentWorkerUserId != null }
        assertTrue(asked!!.contains("obj_token=DocTok1"))
        assertEquals("u7", notes.mCurrentWorkerUserId)
        assertEquals("https://a/u7.png", notes.mCurrentWorkerAvatarUrl)
        assertEquals(1, notes.mNotesWorkerCount)
        // poll_interval arrives in seconds, so 5 is stored as 5_000L milliseconds.
        assertEquals(5_000L, notes.mPollInterval)
        // Called before tearDown removes meeting n1.
        notes.onDestroy()
    }
}
