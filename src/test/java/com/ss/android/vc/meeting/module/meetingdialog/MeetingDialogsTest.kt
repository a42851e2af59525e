package com.ss.android.vc.meeting.module.meetingdialog

import android.app.Activity
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.meetingdialog.feedbackv2.FeedbackDialogFactory
import com.ss.android.vc.meeting.module.meetingdialog.feedbackv2.FeedbackSettingsDialog
import com.ss.android.vc.meeting.module.share.ShareVideoChatData
import com.ss.android.vc.meeting.module.share.dialog.VideoChatShareDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** No caller in the first commit (the in-meeting menus that open them are not in it): the share and feedback dialogs, run directly. */
@RunWith(RobolectricTestRunner::class)
class MeetingDialogsTest {
    @Test
    fun theShareDialogShowsTheMeetingLinkAndTheFeedbackFactoryGivesThePhoneDialog() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val chat = VideoChat().apply { id = "d1"; type = VideoChat.Type.MEET; meetingUrl = "https://vc.example.com/j/123"; meetNumber = "123 456 789" }
        val share = VideoChatShareDialog(activity, MeetingInfo("d1", chat), object : ShareVideoChatData {}, false)
        share.show()
        ShadowLooper.idleMainLooper()
        assertTrue(share.isShowing)
        assertEquals("https://vc.example.com/j/123", activity.findViewById<TextView>(R.id.vc_share_meeting_link).text.toString())
        assertEquals("123 456 789", activity.findViewById<TextView>(R.id.vc_share_meeting_number).text.toString())
        activity.findViewById<android.view.View>(R.id.dialog_icon_close).performClick()
        ShadowLooper.idleMainLooper()
        assertFalse(share.isShowing)

        val feedback = FeedbackDialogFactory().createDialog(activity, null)
        assertTrue(feedback is FeedbackSettingsDialog)
    }
}
