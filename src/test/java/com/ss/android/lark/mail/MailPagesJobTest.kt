package com.ss.android.lark.mail

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.Address
import com.bytedance.lark.pb.email.client.v1.FromViewMessageItem
import com.bytedance.lark.pb.email.client.v1.MailFromChangeResponse
import com.bytedance.lark.pb.email.client.v1.MailGetFromViewResponse
import com.bytedance.lark.pb.email.client.v1.MailGetMessageItemResponse
import com.bytedance.lark.pb.email.client.v1.Message
import com.bytedance.lark.pb.email.client.v1.MessageItem
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.mail.MailServer.awaitThat
import com.ss.android.lark.mail.impl.message.framework.tabcontainer.FeedMessageListActivity
import com.ss.android.lark.mail.impl.message.view.FeedMessageListView
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mail pages, opened as the app opens them, on the server's data. */
@RunWith(RobolectricTestRunner::class)
class MailPagesJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = listOf(Command.MAIL_GET_ACCOUNT, Command.MAIL_GET_FROM_VIEW, Command.MAIL_GET_FEED_MESSAGE_ITEM)
        .forEach { Sdk.getInstance().unregisterHandler(it) }

    private fun fromBob(id: String, subject: String, time: Long) = FromViewMessageItem.Builder()
        .item(MessageItem.Builder().message(Message.Builder().id(id).subject(subject).thread_id("t-$id")
            .from(Address.Builder().name("Bob").address("bob@example.org").is_external_user(true).build())
            .body_html("<p>$subject</p>").created_timestamp(time).build()).is_read(false).build())
        .thread_id("t-$id").label_ids(listOf("INBOX")).is_external(true).build()

    @Test
    fun aSendersCardShowsTheirMessagesAndANewOneComesAsABar() {
        MailServer.signIn("31", "mail.to_feed")
        MailServer.loadAccounts()
        Sdk.getInstance().registerHandler(Command.MAIL_GET_FROM_VIEW) {
            MailGetFromViewResponse(listOf(fromBob("m2", "Second", 2000), fromBob("m1", "First", 1000)), false).encode()
        }
        Sdk.getInstance().registerHandler(Command.MAIL_GET_FEED_MESSAGE_ITEM) {
            MailGetMessageItemResponse.Builder().feed_msg_item(fromBob("m3", "Third", 3000)).build().encode()
        }
        // The feed card's tap opens the page of the card's sender.
        MailFeedNavigator.openMessageList(app, "card-bob", "Bob bob@example.org", "31", false, "", "", false, null)
        val page = Robolectric.buildActivity(FeedMessageListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = page.messageView as FeedMessageListView
        awaitThat { list.shownItems.size == 2 }
        assertEquals(listOf("First", "Second"), list.shownItems.map { it.message.subject })

        Sdk.getInstance().push(Command.MAIL_PUSH_FROM_CHANGE,
            MailFromChangeResponse("card-bob", listOf(MailFromChangeResponse.MessageMeta("m3", true, false, 3000L))).encode())
        awaitThat { list.newMessageForTips.isNotEmpty() }
        assertEquals("Third", list.newMessageForTips.single().subject)
    }
}
