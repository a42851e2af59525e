package com.ss.android.vc.lark.notification.ringing.offline

import com.alibaba.fastjson.JSONObject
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

/** An offline ring push becomes a notification, and its notice decides the call's recovery. */
@RunWith(RobolectricTestRunner::class)
class OfflineRingingNoticeTest {
    private fun push(sid: String, interactiveId: String, block: Boolean) = OfflineNotice(
        JSONObject().fluentPut("sid", sid).fluentPut("content", "Ann is calling")
            .fluentPut("interactive_id", interactiveId).fluentPut("call_action", "ring").fluentPut("block", block), 0)

    private fun chat(id: String, interactiveId: String) = VideoChat().apply {
        this.id = id; type = VideoChat.Type.CALL
        participants = listOf(Participant().apply { this.id = "u1"; deviceId = "d1"; this.interactiveId = interactiveId })
    }

    @Test
    fun aPushIsShownAndItsTapOpensTheLaunchActivity() {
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
        ParticipantUtil.setLocalUser("u1", "d1")
        val builder = VCOfflineRingNotification(lazyOf(Unit)).contentBuilder
        builder.preprocess(push("s2", "i2", false))
        val blocked = builder.preprocess(push("s3", "i3", true))
        assertFalse(VCOfflineRingNotification(lazyOf(Unit)).displayer.shouldDisplay(blocked))
        val kept = chat("c2", "i2")
        val chats = mutableListOf(kept, chat("c3", "i3"))
        VCOfflineNoticeCache.recover(chats)
        assertEquals(listOf(kept), chats)
        assertTrue(kept.isVoip)
    }
}
