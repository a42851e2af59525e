/*
 * Tests the mail attachment model against handlers registered on the SDK in place of the server.
 * Each test signs in through MailServer and registers a handler that decodes the request into a
 * captured variable and returns an encoded canned response. It then acts on an AttachmentModel or
 * LocalAttachment list and waits with awaitThat for the asynchronous result. Finally it asserts
 * both what was sent and how the model, its view or the attachments changed. Handlers live on the
 * Sdk singleton for the whole process, so stop removes both commands after each test.
 */
package com.ss.android.lark.mail

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailTranslateLargeTokenRequest
import com.bytedance.lark.pb.email.client.v1.MailTranslateLargeTokenResponse
import com.bytedance.ee.bear.drive.core.DriveActivity
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.MailServer.awaitThat
import com.ss.android.lark.mail.impl.compose.attachment.AttachmentModel
import com.ss.android.lark.mail.impl.compose.attachment.AttachmentView
import com.ss.android.lark.mail.impl.compose.attachment.LocalAttachment
import com.ss.android.lark.mail.impl.entity.MailAttachment
import com.ss.android.lark.pb.mails.BannedInfo
import com.ss.android.lark.pb.mails.GetLargeAttachmentBannedInfoRequest
import com.ss.android.lark.pb.mails.GetLargeAttachmentBannedInfoResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The attachments of a draft, checked, turned large through the server and opened. */
@RunWith(RobolectricTestRunner::class)
class MailAttachmentJobTest {
    /**
     * The Robolectric application, used as the context for views and as the place the started
     * activity is read back from.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs after every test: a handler left registered would answer a later test's request with
     * this test's canned reply.
     */
    @After
    fun stop() = listOf(Command.MAIL_GET_LARGE_ATTACHMENT_BANNED_INFO, Command.MAIL_TRANSLATE_LARGE_TOKEN)
        .forEach { Sdk.getInstance().unregisterHandler(it) }

    /**
     * Fills a MailAttachment through its setters; the first test gives one an empty token, and
     * initAttachments leaves that one out.
     */
    private fun attachment(id: String, name: String, token: String, size: Long) = MailAttachment().apply {
        setId(id); setName(name); setToken(token); setSize(size)
    }

    @Test
    fun aDraftsBannedAttachmentIsMarkedAndHidden() {
        MailServer.signIn("41", "mail.large_attachment_manage")
        // Stays null unless the banned-info handler runs, so the later equality check also proves
        // the request was sent.
        var asked: List<String>? = null
        Sdk.getInstance().registerHandler(Command.MAIL_GET_LARGE_ATTACHMENT_BANNED_INFO) {
            asked = GetLargeAttachmentBannedInfoRequest.ADAPTER.decode(it).mfile_tokens
            // Answers with one banned and one allowed token, so only b should end up marked.
            GetLargeAttachmentBannedInfoResponse.Builder().token_banned_info_map(mapOf(
                "tok-b" to BannedInfo.Builder().is_banned(true).build(),
                "tok-a" to BannedInfo.Builder().is_banned(false).build())).build().encode()
        }
        val model = AttachmentModel()
        model.setView(AttachmentView(app))
        // the token-less attachment is dropped from the draft
        model.initAttachments("d1", "m1", "", listOf(attachment("a", "a.pdf", "tok-a", 10),
            attachment("b", "b.pdf", "tok-b", 20), attachment("c", "c.pdf", "", 30)))
        // The banned state comes back through the handler rather than at once, so the test waits
        // until b has a state before asserting.
        awaitThat { model.view.getState("b") != null }

        // Only the two attachments with tokens are asked about, in the order given; c's empty
        // token is never sent.
        assertEquals(listOf("tok-a", "tok-b"), asked)
        assertEquals("banned", model.view.getState("b"))
        assertEquals(null, model.view.getState("a"))
        // Of the three attachments, c was dropped, a is allowed and only b is banned: a count of
        // 1, with only a left visible.
        assertEquals(1, model.bannedCount)
        assertEquals(listOf("a"), model.visibleAttachments.map { it.id })
        // Removing banned attachments takes b out of the attachment list itself, not just out of
        // the visible list.
        model.removeBannedAttachments()
        assertEquals(listOf("a"), model.attachments.map { it.id })
    }

    @Test
    fun aFileAttachmentOpensTheDrivePageForItsToken() {
        MailServer.signIn("43")
        val model = AttachmentModel()
        model.setView(AttachmentView(app))
        model.initAttachments("d1", "m1", "", listOf(attachment("a", "a.pdf", "tok-a", 10)))

        // Opening starts an activity, which Robolectric records instead of running, so the intent
        // is taken from the shadow application.
        model.openAttachment("a", "th1")
        val started = shadowOf(app).nextStartedActivity
        // The recorded intent must resolve to DriveActivity.
        assertEquals(DriveActivity::class.java.name, app.packageManager.resolveActivity(started, 0)!!.activityInfo.name)
        // Builds the drive page from that same intent and checks that its preview fragment
        // received the attachment's token.
        val page = Robolectric.buildActivity(DriveActivity::class.java, started).setup().get()
        val preview = page.supportFragmentManager.findFragmentById(R.id.drive_preview_container) as DriveActivity.DriveFragment
        assertEquals("tok-a", preview.host.fileToken)
    }

    @Test
    fun onlyPlainAttachmentsAreTurnedLargeAndUnansweredOnesKeepTheirToken() {
        MailServer.signIn("42")
        // Holds the decoded request so the sent tokens and message id can be checked after the
        // callback fires.
        var sent: MailTranslateLargeTokenRequest? = null
        Sdk.getInstance().registerHandler(Command.MAIL_TRANSLATE_LARGE_TOKEN) {
            sent = MailTranslateLargeTokenRequest.ADAPTER.decode(it)
            // Answers only tok-a; tok-o gets no new token.
            MailTranslateLargeTokenResponse.Builder().old_token_to_new_token_map(mapOf("tok-a" to "large-a")).build().encode()
        }
        val plain = LocalAttachment.fromMailAttachment(attachment("a", "a.pdf", "tok-a", 10))
        val other = LocalAttachment.fromMailAttachment(attachment("o", "o.pdf", "tok-o", 10))
        // Only this attachment is flagged large before the call, so it should not be sent at all.
        val large = LocalAttachment.fromMailAttachment(attachment("l", "l.pdf", "tok-l", 10).apply { isLarge = true })
        var result: List<LocalAttachment>? = null
        // The callback stores the list and returns true; awaitThat polls until it has been called.
        AttachmentModel().translateLargeTokens(listOf(plain, other, large), "m1") { result = it; true }
        awaitThat { result != null }

        // The already-large attachment is left out; both plain ones are sent even though the reply
        // covers only one.
        assertEquals(listOf("tok-a", "tok-o"), sent!!.tokens)
        assertEquals("m1", sent!!.message_id)
        // The answered attachment is changed in place: new token, large flag set and an expiry
        // time later than now.
        assertEquals("large-a", plain.fileToken)
        assertTrue(plain.isLargeAttachment)
        assertTrue(plain.expireTime > System.currentTimeMillis())
        // The unanswered attachment keeps its old token and stays plain.
        assertEquals("tok-o", other.fileToken)
        assertFalse(other.isLargeAttachment)
    }
}
