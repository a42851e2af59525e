/*
 * Tests the sync rooms panel that SyncRoomsViewController builds on a plain activity. NfdEngine
 * supplies the heard share code, and the lookup goes through the SDK's GET_SHARE_CODE_INFO
 * handler, which each test stubs. tearDown unregisters the handler and clears the heard code,
 * because both are process-wide. With a code heard, a successful and connectable answer should
 * bring up the connect button, and clicking it leads to the connected title. With no code, the
 * unavailable button shows and the server is never asked.
 */
package com.ss.android.vc.meeting.module.syncrooms

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.pb.videochat.GetShareCodeInfoRequest
import com.ss.android.lark.pb.videochat.GetShareCodeInfoResponse
import com.ss.android.nfdengine.NfdEngine
import com.ss.android.vc.meeting.basedialog.BaseDialog2
import com.ss.android.vc.meeting.module.syncrooms.pad.SyncRoomsPadPopWindow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Room discovery: the panel hears the room's share code, asks the server whose it is, and shows the room. */
@RunWith(RobolectricTestRunner::class)
class RoomDiscoveryJobTest {
    @After
    fun tearDown() {
        Sdk.getInstance().unregisterHandler(Command.GET_SHARE_CODE_INFO)
        NfdEngine.getInstance().setHeardCode(null)
    }

    /**
     * Polls up to 50 times. Each round drains 100 ms of main-looper tasks, looks up the view, then
     * sleeps 50 ms, so it waits about 7.5 seconds at most. It returns the view as soon as it
     * appears, or null, and leaves the assertion to the caller.
     */
    private fun waitFor(root: View, id: Int): View? {
        repeat(50) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            root.findViewById<View>(id)?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun open(): View {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = SyncRoomsViewController(activity)
        val panel = controller.createView()!!
        // Attached under the activity's content view before the tests wait on it.
        activity.findViewById<ViewGroup>(android.R.id.content).addView(panel)
        return panel
    }

    @Test
    fun aHeardRoomIsShownAndConnects() {
        var askedCode: String? = null
        NfdEngine.getInstance().setHeardCode("739201")
        // Decodes the request to record which code was asked, then answers SUCCESS with a
        // connectable room, room-7, of user type 2.
        Sdk.getInstance().registerHandler(Command.GET_SHARE_CODE_INFO) { request ->
            askedCode = GetShareCodeInfoRequest.ADAPTER.decode(request).shareCode
            GetShareCodeInfoResponse.ADAPTER.encode(
                GetShareCodeInfoResponse.Builder().statusCode(GetShareCodeInfoResponse.StatusCode.SUCCESS)
                    .userId("room-7").userType(2).isConnectable(true).build()
            )
        }
        val panel = open()
        val connect = waitFor(panel, R.id.sync_rooms_occupied_or_available_btn)
        assertNotNull(connect)
        // The lookup must carry the same code the engine reported hearing.
        assertEquals("739201", askedCode)
        connect!!.performClick()
        assertNotNull(waitFor(panel, R.id.sync_rooms_connected_title))
    }

    @Test
    fun noCodeHeardShowsNoRoom() {
        var asked = false
        // Answers with an empty byte array; asked stays false unless the panel sends a lookup.
        Sdk.getInstance().registerHandler(Command.GET_SHARE_CODE_INFO) { asked = true; ByteArray(0) }
        val panel = open()
        assertNotNull(waitFor(panel, R.id.sync_rooms_unavailable_btn))
        assertEquals(false, asked)
    }

    @Test
    fun padPopupShowsThePanelAndKeepsThePage() {
        Sdk.getInstance().registerHandler(Command.GET_SHARE_CODE_INFO) { ByteArray(0) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val anchor = View(activity)
        activity.findViewById<ViewGroup>(android.R.id.content).addView(anchor)
        // A host whose attachDialog does nothing, so the popup attaches no dialog anywhere.
        val host = object : RoomSyncHost {
            override fun attachDialog(dialog: BaseDialog2) {
            }
        }
        val popup = SyncRoomsPadPopWindow.create(activity, anchor, host)
        popup.show()
        ShadowLooper.idleMainLooper()
        assertTrue(popup.isShowing())
        // Showing the popup must not finish the page it is anchored on.
        assertEquals(false, activity.isFinishing)
    }
}
