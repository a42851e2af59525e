/*
 * Builds offline ring pushes as fastjson objects and runs them through the ring notification's
 * content builder and displayer, checking the shown entity and its tap intent. Notices
 * preprocessed by the builder are read back when the offline notice cache recovers a list of
 * calls: the blocked call is dropped and the other is marked VoIP. A last test sends a
 * pass-through push through the notification API and finds its text among the notifications in the
 * shadow NotificationManager.
 */
package com.ss.android.vc.lark.notification.ringing.offline

import android.app.NotificationManager
import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.ss.android.lark.notification_api.CurrentProcess
import com.ss.android.lark.notification_api.NotificationApi
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.notification.export.offline.OfflineNotice
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.huaweivoip.HuaweiVoipLaunchActivity
import com.ss.android.vc.meeting.utils.ParticipantUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An offline ring push becomes a notification, and its notice decides the call's recovery. */
@RunWith(RobolectricTestRunner::class)
class OfflineRingingNoticeTest {
    /**
     * sid becomes the notification tag, content its text, and interactive_id the tap intent's
     * extra, as the first test checks; block marks a call to be dropped.
     */
    private fun push(sid: String, interactiveId: String, block: Boolean) = OfflineNotice(
        JSONObject().fluentPut("sid", sid).fluentPut("content", "Ann is calling")
            .fluentPut("interactive_id", interactiveId).fluentPut("call_action", "ring").fluentPut("block", block), 0)

    /**
     * The single participant uses the user and device ids that the second test sets as the local
     * user, together with the push's interactive id.
     */
    private fun chat(id: String, interactiveId: String) = VideoChat().apply {
        this.id = id; type = VideoChat.Type.CALL
        participants = listOf(Participant().apply { this.id = "u1"; deviceId = "d1"; this.interactiveId = interactiveId })
    }

    @Test
    fun aPushIsShownAndItsTapOpensTheLaunchActivity() {
        // lazyOf(Unit) is an already-initialised lazy, so construction defers nothing.
        val notification = VCOfflineRingNotification(lazyOf(Unit))
        val notice = notification.contentBuilder.preprocess(push("s1", "i1", false))
        assertTrue(notification.displayer.shouldDisplay(notice))
        val entity = notification.displayer.createEntity(notice)
        assertEquals("s1", entity.tag)
        assertEquals("Ann is calling", entity.content)
        assertEquals(HuaweiVoipLaunchActivity::class.java.name, entity.intent.component!!.className)
        assertEquals("i1", entity.intent.getStringExtra(HuaweiVoipLaunchActivity.EXTRA_INTERACTIVE_ID))
    }

    @Test
    fun inTheBackgroundABlockedCallIsDroppedAndAnOtherIsMarkedVoip() {
        // Set before recover, which receives chats whose one participant is this user and device.
        ParticipantUtil.setLocalUser("u1", "d1")
        val builder = VCOfflineRingNotification(lazyOf(Unit)).contentBuilder
        // The result is discarded: the notice recorded by preprocess is what recover reads later.
        builder.preprocess(push("s2", "i2", false))
        val blocked = builder.preprocess(push("s3", "i3", true))
        // A fresh notification instance still refuses the blocked notice, so the verdict travels
        // with the notice, not with the builder that made it.
        assertFalse(VCOfflineRingNotification(lazyOf(Unit)).displayer.shouldDisplay(blocked))
        val kept = chat("c2", "i2")
        val chats = mutableListOf(kept, chat("c3", "i3"))
        // recover edits the list in place: c3, tied to the blocked push i3, is removed; c2 stays
        // and is flagged VoIP.
        VCOfflineNoticeCache.recover(chats)
        assertEquals(listOf(kept), chats)
        assertTrue(kept.isVoip)
    }

    @Test
    fun aPassThroughRingPushIsPostedByTheNotificationModule() {
        val json = JSONObject().fluentPut("type", 20002).fluentPut("sid", "s9").fluentPut("content", "Bo is calling")
            .fluentPut("interactive_id", "i9").fluentPut("call_action", "ring").fluentPut("block", false)
        // !! fails fast when no NotificationApi implementation is registered; the module itself
        // posts the notification.
        ApiUtils.getApi(NotificationApi::class.java)!!.pushOfflineThroughPassNotice(json, 0, "", CurrentProcess.MAIN)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Collects the content text of every posted notification so a failure message lists them
        // all.
        val posted = shadowOf(manager).allNotifications.map { shadowOf(it).contentText.toString() }
        assertTrue(posted.toString(), "Bo is calling" in posted)
    }
}
