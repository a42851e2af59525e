/*
 * Tests urgent notices pushed through the NotificationApi that ApiUtils provides, with the message
 * and chat lookups answered by handlers on the shared Sdk instance. setUp registers an
 * MGET_MESSAGES handler that returns only message 10010, in chat c9, and an MGET_CHATS handler
 * that returns an empty chat for each id; both append the ids they were asked for to asked, in
 * call order. Posted notifications are read back through the shadow NotificationManager by id. A
 * notice whose message comes back is posted with its title and text after both lookups, while an
 * unknown message or a failing message lookup posts nothing.
 */
package com.ss.android.lark.ding

import android.app.NotificationManager
import android.content.Context
import com.bytedance.lark.pb.basic.v1.Chat
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.basic.v1.Message
import com.bytedance.lark.pb.im.v1.MGetChatsRequest
import com.bytedance.lark.pb.im.v1.MGetChatsResponse
import com.bytedance.lark.pb.im.v1.MGetMessagesRequest
import com.bytedance.lark.pb.im.v1.MGetMessagesResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.notification.export.entity.Notice
import com.ss.android.lark.notification_api.NotificationApi
import com.ss.android.lark.utils.ApiUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Urgent (buzz) notices: their message and chat are fetched through the IM services the start installs, then posted. */
@RunWith(RobolectricTestRunner::class)
class UrgentNotificationJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read takes the shadow of the current notification manager.
     */
    private val manager get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * Shared by both handlers, so the list shows which lookups ran and in what order.
     */
    private val asked = ArrayList<String>()

    @Before
    fun setUp() {
        // The server knows message 10010 in chat c9.
        Sdk.getInstance().registerHandler(Command.MGET_MESSAGES) { bytes ->
            val ids = MGetMessagesRequest.ADAPTER.decode(bytes).message_ids
            asked += ids
            // Any id other than 10010 is left out of the answer, as if the server did not know it.
            val known = ids.filter { it == "10010" }.associateWith { Message(it, "c9") }
            MGetMessagesResponse(Entity.Builder().messages(known).build()).encode()
        }
        Sdk.getInstance().registerHandler(Command.MGET_CHATS) { bytes ->
            val ids = MGetChatsRequest.ADAPTER.decode(bytes).chat_ids
            asked += ids
            // Every asked chat id gets an empty chat.
            MGetChatsResponse(Entity.Builder().chats(ids.associateWith { Chat() }).build()).encode()
        }
    }

    @After
    fun tearDown() {
        Sdk.getInstance().unregisterHandler(Command.MGET_MESSAGES)
        Sdk.getInstance().unregisterHandler(Command.MGET_CHATS)
    }

    /**
     * Builds an urgent notice whose key holds the message id and whose extra points at chat c9 as
     * a P2P chat.
     */
    private fun urgent(messageId: String) = Notice().apply {
        type = 12
        this.messageId = messageId
        key = "urgent-$messageId"
        title = "Bob buzzed you"
        content = "Please look at the release notes"
        state = 1
        shouldNotify = true
        extra = Notice.Extra().apply { chatId = "c9"; chatType = Notice.Extra.ChatType.P2P; useDefaultAvatar = true }
    }

    @Test
    fun anUrgentNoticeIsPostedWithItsMessageAndChatFromTheServer() {
        // The !! fails the test if no NotificationApi is installed.
        ApiUtils.getApi(NotificationApi::class.java)!!.pushNotice(urgent("10010"))

        // The message is asked first and its chat second.
        assertEquals(listOf("10010", "c9"), asked)
        // The id is the message id's remainder by 10004, times 10004.
        val posted = manager.getNotification(6 * 10004)
        assertEquals("Bob buzzed you", shadowOf(posted).contentTitle)
        assertEquals("Please look at the release notes", shadowOf(posted).contentText)
    }

    @Test
    fun aNoticeOfAMessageTheServerDoesNotGiveIsDropped() {
        ApiUtils.getApi(NotificationApi::class.java)!!.pushNotice(urgent("20020"))
        // Only the message lookup runs, because its chat is never asked for once the message is
        // missing.
        assertEquals(listOf("20020"), asked)
        // For 20020 the id would be (20020 % 10004) * 10004 = 12 * 10004 = 120048, and nothing is
        // posted there.
        assertNull(manager.getNotification((20020 % 10004) * 10004))

        // A refused lookup drops the notice the same way.
        Sdk.getInstance().registerHandler(Command.MGET_MESSAGES) { throw ErrorResult(500, "down") }
        // Message 10010 is now pushed again, and its lookup fails.
        ApiUtils.getApi(NotificationApi::class.java)!!.pushNotice(urgent("10010"))
        // No notification appears under 60024, the id a successful post would have used.
        assertNull(manager.getNotification(6 * 10004))
    }
}
