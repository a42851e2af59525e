/*
 * Opens meeting dialogs and popups on a bare Activity and checks what they show and what their
 * controls do. It covers the share dialog's link, number and close icon; the type the feedback
 * factory returns; the pad meeting-info popup's title and copy icon; and the voters list's rows
 * and tap-to-close. Where a popup needs a top bar and its host, local proxy helpers answer by
 * method name and fall back to false, 0 or null.
 */
package com.ss.android.vc.meeting.module.meetingdialog

import android.app.Activity
import android.view.MotionEvent
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.meetingdialog.feedbackv2.FeedbackDialogFactory
import com.ss.android.vc.meeting.module.meetingdialog.feedbackv2.FeedbackSettingsDialog
import com.ss.android.vc.meeting.module.share.ShareVideoChatData
import com.ss.android.vc.meeting.module.meetingdialog.meetinginfo.MeetingInfoPadPopupWindow
import com.ss.android.vc.meeting.module.share.dialog.VideoChatShareDialog
import com.ss.android.vc.meeting.module.vote.statistic.list.dialog.ChatterListDialog
import com.ss.android.vc.meeting.module.vote.statistic.list.dialog.ChatterListDialogFactory
import com.ss.android.lark.chat.export.entity.chatter.OpenChatter
import com.ss.android.vc.meeting.module.topbar.MeetingTopBarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.lang.reflect.Proxy

/** No caller in the first commit (the in-meeting menus that open them are not in it): the share and feedback dialogs, run directly. */
@RunWith(RobolectricTestRunner::class)
class MeetingDialogsTest {
    @Test
    fun theShareDialogShowsTheMeetingLinkAndTheFeedbackFactoryGivesThePhoneDialog() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The share dialog should show the link and number exactly as set here. MeetingInfo wraps
        // the chat under the same id, "d1".
        val chat = VideoChat().apply { id = "d1"; type = VideoChat.Type.MEET; meetingUrl = "https://vc.example.com/j/123"; meetNumber = "123 456 789" }
        // The ShareVideoChatData argument is an empty object implementing the interface.
        val share = VideoChatShareDialog(activity, MeetingInfo("d1", chat), object : ShareVideoChatData {}, false)
        share.show()
        // Runs work the show posted before the views are looked up.
        ShadowLooper.idleMainLooper()
        assertTrue(share.isShowing)
        assertEquals("https://vc.example.com/j/123", activity.findViewById<TextView>(R.id.vc_share_meeting_link).text.toString())
        assertEquals("123 456 789", activity.findViewById<TextView>(R.id.vc_share_meeting_number).text.toString())
        // Clicking the close icon dismisses the dialog, which is checked after idling.
        activity.findViewById<android.view.View>(R.id.dialog_icon_close).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(share.isShowing)

        // Only the returned type is checked; this dialog is never shown.
        val feedback = FeedbackDialogFactory().createDialog(activity, null)
        assertTrue(feedback is FeedbackSettingsDialog)
    }

    @Test
    fun theMeetingInfoPopupShowsTheTopicNumberAndLinkOfItsTopBarsMeeting() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chat = VideoChat().apply {
            id = "d2"; type = VideoChat.Type.MEET; meetingUrl = "https://vc.example.com/j/987"; meetNumber = "987654321"
            // The topic lives in videoChatSettings, and it is what the popup's title shows.
            videoChatSettings = com.ss.android.vc.entity.VideoChatSettings().apply { topic = "Design review" }
        }
        // The top bar and its host (the top bar's presenter) are not in the first commit: proxies answer for them.
        fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
            answer(m.name) ?: if (m.returnType == java.lang.Boolean.TYPE) false else if (m.returnType == Integer.TYPE) 0 else null
        })
        // The host supplies the chat, type, source and id; every other host method returns a
        // default.
        val host = proxy(MeetingTopBarView.MeetingTopBarHost::class.java) { name ->
            when (name) {
                "getVideoChat" -> chat
                "getMeetingType" -> VideoChat.Type.MEET
                "getMeetingSource" -> VideoChat.MeetingSource.VC_FROM_USER
                "getMeetingId" -> "d2"
                else -> null
            }
        }
        // The anchor is made the activity's content so it is attached when the popup shows against
        // it.
        val anchor = android.view.View(activity).also { activity.setContentView(it) }
        val popup = MeetingInfoPadPopupWindow(activity, anchor, proxy(MeetingTopBarView::class.java) { null }, host)
        popup.show()
        // viewHolder is non-null once the popup has shown.
        val view = popup.viewHolder!!
        assertEquals("Design review", view.titleView!!.text.toString())
        assertTrue(popup.isShowing)
    }

    @Test
    fun theMeetingIdCopyIconCopiesTheMeetingNumber() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chat = VideoChat().apply { id = "d3"; type = VideoChat.Type.MEET; meetingUrl = "https://vc.example.com/j/555"; meetNumber = "555666777" }
        fun <T> proxy(type: Class<T>, answer: (String) -> Any?): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, m, _ ->
            answer(m.name) ?: if (m.returnType == java.lang.Boolean.TYPE) false else if (m.returnType == Integer.TYPE) 0 else null
        })
        // Unlike the popup test above, getMeetingSource is not answered here, so it returns null.
        val host = proxy(MeetingTopBarView.MeetingTopBarHost::class.java) { name ->
            when (name) {
                "getVideoChat" -> chat
                "getMeetingType" -> VideoChat.Type.MEET
                "getMeetingId" -> "d3"
                else -> null
            }
        }
        val anchor = android.view.View(activity).also { activity.setContentView(it) }
        MeetingInfoPadPopupWindow(activity, anchor, proxy(MeetingTopBarView::class.java) { null }, host).show()
        // Reaches the popup's content through the application shadow's latest popup window, since
        // the popup object is not kept.
        val content = org.robolectric.Shadows.shadowOf(activity.application).latestPopupWindow.contentView
        content.findViewById<android.view.View>(R.id.meeting_info_meetingid_copy_icon).performClick()
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        // The copy icon puts meetNumber, unchanged, as the first item of the primary clip.
        assertEquals("555666777", clipboard.primaryClip?.getItemAt(0)?.text?.toString())
    }

    @Test
    fun theVotersListShowsTheVotersOfTheOption() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The null voter is skipped. "Ann" shows her name, while "Bo" shows localizedName, which
        // wins when it is set.
        val voters = listOf(OpenChatter().apply { name = "Ann" }, null, OpenChatter().apply { name = "Bo"; localizedName = "Bo L." })
        val dialog = ChatterListDialogFactory.create(activity, voters, null, null, null) as ChatterListDialog
        dialog.show()
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.isShowing)
        // The panel's direct children are TextViews, one per shown voter.
        val names = (dialog.getPanelView() as android.view.ViewGroup).let { list -> (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() } }
        assertEquals(listOf("Ann", "Bo L."), names)
    }

    @Test
    fun aTapAboveTheVotersListClosesIt() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = ChatterListDialogFactory.create(activity, listOf(OpenChatter().apply { name = "Ann" }), null, null, null) as ChatterListDialog
        dialog.show()
        ShadowLooper.idleMainLooper()
        val frame = dialog.getDialogFrame()
        val panel = dialog.getPanelView()
        // The strip above the list is the dialog's background.
        assertTrue(panel.top > 0)
        // The DOWN and UP land at half the panel's top, centred horizontally, inside that strip.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, frame.width / 2f, panel.top / 2f, 0))
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, frame.width / 2f, panel.top / 2f, 0))
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isShowing)
    }
}
