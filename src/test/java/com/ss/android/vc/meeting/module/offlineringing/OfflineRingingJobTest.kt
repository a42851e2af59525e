/*
 * Checks offline ringing for a one-to-one CALL in meeting o1. The local user is the chat's only
 * participant, and the single remote user is set on the meeting data. OfflineRingingFacade.ringing
 * posts a high-priority notification whose custom view names the caller and the call type. A
 * second ringing call for the same meeting returns false. Sending the notification's delete intent
 * and draining the main looper leaves the shadow notification manager empty. tearDown removes o1
 * from the manager singleton so that later tests start without it.
 */
package com.ss.android.vc.meeting.module.offlineringing

import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.VideoChatSettings
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.framework.meeting.MeetingInfo
import com.ss.android.vc.meeting.module.foregroundservice.VoipRingingNotificationHelper
import com.ss.android.vc.net.service.VideoChatUser
import com.ss.android.vc.meeting.utils.ParticipantUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowLooper

/** An offline call rings through the notification while the app is in the background. */
@RunWith(RobolectricTestRunner::class)
class OfflineRingingJobTest {
    @After
    fun tearDown() {
        MeetingManager.getInstance().removeMeeting("o1")
    }

    @Test
    fun theCallRingsOnceAndSwipingTheNotificationTakesItDown() {
        // Matches the participant's id u1 and device d1 below, so the chat's only participant is
        // the local user.
        ParticipantUtil.setLocalUser("u1", "d1")
        val chat = VideoChat().apply {
            id = "o1"; type = VideoChat.Type.CALL
            participants = listOf(Participant().apply { id = "u1"; deviceId = "d1"; interactiveId = "i1" })
        }
        chat.videoChatSettings = VideoChatSettings().apply { topic = "Weekly sync" }
        val info = MeetingInfo("o1", chat)
        MeetingManager.getInstance().addMeeting(info)
        val app = RuntimeEnvironment.getApplication()
        val shadowNm = Shadows.shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // Ann is the name the title view is expected to show.
        info.meetingData.singleRemoteUser = VideoChatUser("u2", 0, "Ann", null)
        assertTrue(OfflineRingingFacade.ringing(info))
        val notification = shadowNm.getNotification(OfflineRingingManager.NOTIFICATION_ID)
        assertEquals(androidx.core.app.NotificationCompat.PRIORITY_HIGH, notification.priority)
        // The ringing helper's own layout names the caller and the call type.
        val view = notification.contentView.apply(app, FrameLayout(app))
        assertEquals("Ann", view.findViewById<TextView>(R.id.voip_title).text.toString())
        assertEquals("Incoming video call", view.findViewById<TextView>(R.id.voip_content).text.trim())
        // With voice mode on, the helper's text for the same meeting changes to the voice wording.
        // The helper is called directly, with null as its second argument.
        info.audioModeManager.isVoiceMode = true
        assertEquals("Incoming voice call", VoipRingingNotificationHelper.getNotificationContent(info, null).trim())
        // The same call never rings twice.
        assertFalse(OfflineRingingFacade.ringing(info))

        // Swiping the notification away sends its delete intent to the manifest's receiver.
        notification.deleteIntent.send()
        // The delete intent's receiver runs on the main looper, so the looper is drained before
        // the notifications are counted.
        ShadowLooper.idleMainLooper()
        assertEquals(0, shadowNm.size())
    }
}
