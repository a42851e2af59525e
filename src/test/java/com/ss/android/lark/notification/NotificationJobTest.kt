/*
 * Pushes notices through the NotificationApi taken from ApiUtils and checks what Robolectric's
 * shadow NotificationManager and shadow application record. reaction() builds a reaction notice
 * for message "123456" in P2P chat "7". In state 1 the notice is posted with its own title and
 * text; in state 2 the title is replaced by the recalled-message string and the count is 1. The
 * file also checks that tapping an offline push starts NotificationTransferActivity in a new task,
 * and that the SyncKeyProvider plugins include the notification guide key.
 */
package com.ss.android.lark.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.bytedance.i18n.claymore.PluginServiceLoader
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.guide.export.SyncKeyProvider
import com.ss.android.lark.notification.export.entity.Notice
import com.ss.android.lark.notification.export.transfer.NotificationTransferActivity
import com.ss.android.lark.notification.online.reaction.entity.ReactionNotice
import com.ss.android.lark.notification_api.NotificationApi
import com.ss.android.lark.utils.ApiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Notices pushed through the notification API that the service table serves. */
@RunWith(RobolectricTestRunner::class)
class NotificationJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The !! fails construction of the test class if the service table has no NotificationApi.
     */
    private val api = ApiUtils.getApi(NotificationApi::class.java)!!

    /**
     * state selects the variant: these tests use 1 for a live reaction and 2 for a recalled one.
     */
    private fun reaction(state: Int): ReactionNotice {
        val message = Message().apply {
            id = "123456"
            chatId = "7"
            position = 3
        }
        val chat = Chat().apply { id = "7" }
        return ReactionNotice(message, chat).apply {
            messageId = "123456"
            title = "Alice"
            content = "Alice reacted with a thumbs-up"
            this.state = state
            extra = Notice.Extra().apply {
                chatId = "7"
                chatType = Notice.Extra.ChatType.P2P
                useDefaultAvatar = true
            }
        }
    }

    @Test
    fun reactionNoticeIsPostedAsASystemNotification() {
        api.pushNotice(reaction(1))

        // 123456 is 12 × 10001 + 3444, so the notification is looked up under 3444 × 10001.
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The id is the message id's remainder by 10001, times 10001.
        val posted = manager.getNotification(3444 * 10001)
        assertNotNull(posted)
        assertEquals("Alice", shadowOf(posted).contentTitle)
        assertEquals("Alice reacted with a thumbs-up", shadowOf(posted).contentText)
    }

    @Test
    fun recalledReactionReplacesTheTextAndHidesTheSender() {
        api.pushNotice(reaction(2))

        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Looked up under the same id as the live reaction, 3444 × 10001.
        val posted = manager.getNotification(3444 * 10001)
        // The recalled variant shows the recalled-message string as its title, which takes the
        // sender's name out of view.
        assertEquals(app.getString(com.ss.android.lark.jxlh.R.string.Lark_Legacy_MessageIsrecalled), shadowOf(posted).contentTitle)
        assertEquals(1, posted.number)
    }

    @Test
    fun tapOnAnOfflinePushOpensTheTransferPage() {
        // The click intent carries only the app's package, and the "{}" payload has no fields.
        val click = Intent(Intent.ACTION_VIEW).setPackage(app.packageName)
        api.handleNotPassThroughOfflinePush(app, click, "{}")

        val started = shadowOf(app).nextStartedActivity
        assertEquals(NotificationTransferActivity::class.java.name, started.component!!.className)
        // Android requires NEW_TASK when an activity is started from the application context
        // rather than from an activity.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun guideModuleFindsTheNotificationSyncKeys() {
        // loadAll returns every registered provider; their key lists are flattened into one list.
        val keys = PluginServiceLoader.loadAll(SyncKeyProvider::class.java).asSequence().flatMap { it.getSyncKeys2() }.toList()
        assertTrue(keys.contains("mobile_notification_setting_guide"))
    }
}
