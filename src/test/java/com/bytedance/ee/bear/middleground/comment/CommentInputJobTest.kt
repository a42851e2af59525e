/*
 * Drives a CommentInputDelegate wired to a CommentPresenter under Robolectric, and checks what
 * reaches the document and the event bus. The fake CommentDocument and MentionPicker record into
 * the test's lists and counter, so each assertion reads recorded content changes, sent requests
 * and the reload count. Each input() call builds a fresh activity, bus, delegate and presenter. It
 * attaches the delegate to the presenter before binding it to a document token. The tests idle the
 * main looper after each mention before reading the outcome, and tearDown resets the upload check
 * so a denial cannot carry into the next test.
 */
package com.bytedance.ee.bear.middleground.comment

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.middleground.comment.export.bean.CommentInputRequest
import com.bytedance.ee.bear.middleground.comment.extension.events.ContentChangedEvent
import com.bytedance.ee.bear.middleground.comment.input.CommentEventBus
import com.bytedance.ee.bear.middleground.comment.input.CommentHost
import com.bytedance.ee.bear.middleground.comment.input.CommentInputDelegate
import com.bytedance.ee.bear.middleground.comment.input.MentionPicker
import com.bytedance.ee.bear.middleground.comment.input.MentionPresenter
import com.bytedance.ee.bear.middleground.comment.input.MentionTitleResult
import com.bytedance.ee.bear.middleground_permission_export.model.cac.CacCheckStandIn
import com.bytedance.ee.bear.widget.AtEditText
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.awaitSdkInit
import com.ss.android.lark.security.compliance.api.model.filepolicy.FileAuthResultFrom
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The comment panel's input with its presenter: typing, mentions, sending, and the image entry. */
@RunWith(RobolectricTestRunner::class)
class CommentInputJobTest {
    /**
     * Every content string the document's change callback receives, in order; the tests read the
     * last one.
     */
    private val changes = ArrayList<String>()
    /**
     * Each request passed to submit; after the first send exactly one is expected, and after the
     * reply the latest is read.
     */
    private val sent = ArrayList<CommentInputRequest>()
    /**
     * Each successful send in the first test adds one reload, so the test reads 1 and then 2.
     */
    private var reloads = 0
    /**
     * Everything posted on the bus built in input(), including the ContentChangedEvent read after
     * typing.
     */
    private val events = ArrayList<Any>()
    /**
     * Records instead of rendering: the change callback keeps only its second argument, the
     * content, and ignores the first string.
     */
    private val document = object : CommentDocument {
        override fun onContentChanged(): (String, String) -> Unit = { _, content -> changes.add(content) }
        override fun submit(request: CommentInputRequest) {
            sent.add(request)
        }
        override fun reload(showLoading: Boolean, scrollToEnd: Boolean) {
            reloads++
        }
    }
    private val picker = object : MentionPicker {
        // Answers only the query "bo", with the name Bob; any other query calls onFailed, which is
        // how the test checks that a failed mention adds nothing.
        override fun pick(query: String, onPicked: (String, MentionTitleResult) -> Unit, onFailed: () -> Unit) =
            if (query == "bo") onPicked("Bob", MentionTitleResult("Bob")) else onFailed()
    }
    /**
     * Reassigned by every input() call, so after a second call it refers to the newest activity,
     * the one the image test reads started activities from.
     */
    private lateinit var activity: FragmentActivity

    /**
     * Loads the application and waits for SDK initialisation before any test builds views.
     */
    init {
        RuntimeEnvironment.getApplication()
        awaitSdkInit()
    }

    /**
     * Puts the attachment-upload check back to a null source, the state in which the image test
     * expects the picker to open.
     */
    @After
    fun tearDown() = CacCheckStandIn.deny("CCM_ATTACHMENT_UPLOAD", null)

    /**
     * The delegate is attached to the presenter first and only then bound to the document token
     * and type.
     */
    private fun input(): Pair<CommentPresenter, CommentInputDelegate> {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val bus = CommentEventBus().apply { register { events.add(it) } }
        val host = object : CommentHost {
            override fun activity() = activity
            override fun eventBus() = bus
        }
        val delegate = CommentInputDelegate(host, document, MentionPresenter(picker), AtEditText(activity), View(activity), View(activity))
        val presenter = CommentPresenter(CommentBean("doxcn1041"), document)
        presenter.attachInput(delegate)
        delegate.attach("doxcn1041", DocIconType.DOCX)
        return presenter to delegate
    }

    @Test
    fun typedCommentsWithMentionsAreSentToTheDocument() {
        val (presenter, delegate) = input()
        // Before anything is typed, the presenter reports no content.
        assertFalse(presenter.inputHasContent())
        delegate.atEditText.setText("looks good ")
        // setText alone drives the whole change path: the document callback, the bus event and the
        // saved draft all carry the same text.
        assertEquals("looks good ", changes.last())
        assertTrue((events.last() as ContentChangedEvent).content == "looks good ")
        assertEquals("looks good ", delegate.mentionPresenter().savedComment!!.content)
        assertTrue(presenter.inputHasContent())

        // "looks good " is 11 characters, so index 11 puts the caret after the trailing space,
        // where the mention is inserted.
        delegate.atEditText.setSelection(11)
        delegate.mention("bo", false)
        shadowOf(Looper.getMainLooper()).idle()
        // The picked name goes in as "@Bob " at the caret, giving "looks good @Bob ".
        assertEquals("looks good @Bob ", presenter.inputRequest()!!.content)
        // A query the picker rejects leaves both the text and the mention list unchanged, so one
        // mention remains.
        delegate.mention("nobody", false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, delegate.mentionPresenter().mentions().size)

        // Sending submits the request to the document, reloads once and clears the editor.
        delegate.send()
        assertEquals("looks good @Bob ", sent.single().content)
        // No directional reply id has been set yet, so the request carries null.
        assertNull(sent.single().directional_reply_id)
        assertEquals(1, reloads)
        assertEquals("", delegate.atEditText.text.toString())

        // a reply to one reply goes the same way, with its ids
        delegate.commentId = "c1"
        // With commentId and directionalReplyId set on the delegate, the next send copies both
        // into its request.
        delegate.directionalReplyId = "r7"
        delegate.atEditText.setText("agreed")
        delegate.send()
        assertEquals("r7", sent.last().directional_reply_id)
        assertEquals("c1", sent.last().comment_id)
        assertEquals(2, reloads)
    }

    @Test
    fun theImageEntryOpensThePickerOnlyWhenUploadsAreAllowed() {
        // This first input() runs with the null-source state from tearDown, so uploads are
        // allowed.
        val (_, allowed) = input()
        allowed.imageEntry.performClick()
        // The click starts a GET_CONTENT picker for a result and marks the entry selected.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertTrue(allowed.imageEntry.isSelected)
        // a second click closes the picker state
        allowed.imageEntry.performClick()
        // The deselection shows only after the main looper has been idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(allowed.imageEntry.isSelected)

        // An admin-sourced denial set before the next input() makes the new delegate refuse the
        // click.
        CacCheckStandIn.deny("CCM_ATTACHMENT_UPLOAD", FileAuthResultFrom.COME_FROM_AUTHZ)
        val (_, denied) = input()
        denied.imageEntry.performClick()
        // The refusal shows the admin-disable toast and starts no activity; activity here is the
        // second one built by input().
        assertEquals(activity.getString(R.string.CreationMobile_ECM_AdminDisableToast), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }
}
