/*
 * Resolves the app link handler that the plugin service loader registers for the action path. It
 * feeds that handler links whose raw_data query carries a JSON action, and watches the SDK command
 * handler the action should reach. A meeting added to the meeting manager under the action's
 * meeting id lets the request through. An unknown id only produces a toast and no request.
 * tearDown removes the command handler and the meeting, so these singletons carry no state into
 * the next test.
 */
package com.ss.android.vc.applink.myai

import android.net.Uri
import android.os.Looper
import com.bytedance.i18n.claymore.PluginServiceLoader
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.api.IAppLinkHandlerExtension
import com.ss.android.lark.pb.improto.Command
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The AI assistant's meeting actions, as app links reach the meeting module's handler. */
@RunWith(RobolectricTestRunner::class)
class MyAiActionJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        Sdk.getInstance().unregisterHandler(Command.GET_MEETING_URL_INFO)
        MeetingManager.getInstance().removeMeeting("m1")
    }

    private fun openLink(rawData: String): Boolean {
        // single() fails the test when no extension, or more than one, maps this path to a
        // handler.
        val handler = PluginServiceLoader.loadAll(IAppLinkHandlerExtension::class.java).asSequence()
            .mapNotNull { it.getHandlers(app)["/client/vc/myai/action"] }.single()
        // Uri.encode escapes the JSON's quotes, braces and colons, so the whole object survives as
        // one query value.
        val url = "https://applink.example.com/client/vc/myai/action?raw_data=" + Uri.encode(rawData)
        val link = AppLink(url)
        // Both checks must pass before handle is called, so a disabled or refusing handler fails
        // here rather than in the later asserts.
        assertTrue(handler.isEnabled() && handler.canOpen(app, link))
        val handled = handler.handle(app, link)
        // Drains work the handler posted to the main looper, such as the toast.
        shadowOf(Looper.getMainLooper()).idle()
        return handled
    }

    /**
     * command is the enum's numeric value; payload is the text the SDK handler should receive as
     * request bytes.
     */
    private fun serverAction(meetingId: String) =
        """{"api_type":"server_api","meeting_id":"$meetingId","command":"${Command.GET_MEETING_URL_INFO.value}","payload":"hello"}"""

    @Test
    fun aServerActionOfTheCurrentMeetingIsSentWithItsPayload() {
        MeetingManager.getInstance().addMeeting(MeetingInfo("m1", VideoChat().apply { id = "m1" }))
        val sent = CountDownLatch(1)
        var payload = ""
        // The handler may run off the test thread; the latch orders the read of payload after the
        // write.
        Sdk.getInstance().registerHandler(Command.GET_MEETING_URL_INFO) { request ->
            payload = String(request)
            sent.countDown()
            ByteArray(0)
        }
        assertTrue(openLink(serverAction("m1")))
        // Waits at most five seconds; false means the request was never sent.
        assertTrue(sent.await(5, TimeUnit.SECONDS))
        assertEquals("hello", payload)
    }

    @Test
    fun anActionOutsideAMeetingOnlyToasts() {
        var asked = false
        Sdk.getInstance().registerHandler(Command.GET_MEETING_URL_INFO) { asked = true; ByteArray(0) }
        assertTrue(openLink(serverAction("gone")))
        assertEquals("Not available outside a meeting", ShadowToast.getTextOfLatestToast())
        // Gives an asynchronous send time to happen before asserting that it did not; a send later
        // than 200 ms is not observed.
        Thread.sleep(200)
        assertFalse(asked)
    }
}
