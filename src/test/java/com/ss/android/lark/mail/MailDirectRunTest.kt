/*
 * Runs single mail components directly, each test building only what the component reads instead
 * of the page that would hold it. Depending on the test, that means views with the ids the
 * component looks up, SDK handlers answering commands with encoded protocol buffers, and a
 * signed-in user or loaded accounts through MailServer. Asynchronous results are awaited with
 * waitUntil or awaitThat before any assertion, and started activities are read back from
 * Robolectric's shadow application. tearDown unregisters every command the tests register, so one
 * test's canned answers cannot reach another.
 */
package com.ss.android.lark.mail

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailAdvancedSearchRequest
import com.bytedance.lark.pb.email.client.v1.MailAdvancedSearchResponse
import com.bytedance.lark.pb.email.client.v1.MailSearchMessageSummary
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.message.preload.PreloadManager
import com.ss.android.lark.mail.impl.message.view.MsgListScrollContainer
import com.ss.android.lark.mail.impl.search.SearchDataManager
import com.ss.android.lark.mail.impl.search.view.PreloadFooterViewHolder
import com.ss.android.lark.utils.StatusBarUtil
import org.robolectric.Shadows.shadowOf
import com.ss.android.lark.mail.impl.search.SearchTag
import com.ss.android.lark.mail.impl.search.request.SearchRequestHandler
import com.ss.android.lark.mail.impl.search.request.SearchResponse
import com.ss.android.lark.mail.impl.uiframework.view.blankdetect.BlankDetectApi
import com.ss.android.lark.mail.impl.uiframework.view.blankdetect.WebViewBlankDetector
import com.ss.android.lark.mail.impl.widget.time.multitimezone.MultiTimezoneAdapter
import com.ss.android.lark.mail.impl.widget.time.multitimezone.TimezoneItem
import com.ss.android.lark.search.waitUntil
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import com.bytedance.lark.pb.email.client.v1.Address
import com.bytedance.lark.pb.email.client.v1.MailGetMessageRequest
import com.bytedance.lark.pb.email.client.v1.MailGetMessageResponse
import com.bytedance.lark.pb.email.client.v1.MailGetMessageSuitableInfoResponse
import com.bytedance.lark.pb.email.client.v1.MailMultiThreadDeletePermanentlyRequest
import com.bytedance.lark.pb.email.client.v1.MailMultiThreadDeletePermanentlyResponse
import com.bytedance.lark.pb.email.client.v1.Message
import com.bytedance.lark.pb.email.client.v1.MessageItem
import com.bytedance.lark.pb.email.client.v1.PermissionCode
import com.ss.android.lark.mail.MailServer.awaitThat
import com.ss.android.lark.mail.impl.entity.MailLabelEntity
import com.ss.android.lark.mail.impl.entity.MailThread2
import com.ss.android.lark.mail.impl.innovation.cover.CoverConfig
import com.ss.android.lark.mail.impl.innovation.cover.CoverSubjectFactory
import com.ss.android.lark.mail.impl.message.datasource.MessageListDataSource
import com.ss.android.lark.mail.impl.message.framework.MessageListActivity
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.MessageListIntenInfo
import com.ss.android.lark.mail.impl.message.preload.SubjectLabelBinder
import com.ss.android.lark.mail.impl.message.view.BigContentForwardToChatMessageView
import com.ss.android.lark.mail.impl.message.view.MailMessageListView
import com.ss.android.lark.mail.impl.message.view.MailProjTPreviewMessageView
import com.ss.android.lark.mail.impl.viewholder.MessageViewHolder
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/**
 * Mail pieces that no first-commit line calls, run through their own code: the compose page's
 * time-zone list and blank-page detector (the first commit has no compose page), and the search
 * request handler and its result footer (no search page), and the message page's scroll container
 * (no first-commit page holds it), the preview and big-content forward message views (no page
 * creates them), and the subject's labels and cover (no message page binds them).
 */
@RunWith(RobolectricTestRunner::class)
class MailDirectRunTest {
    /**
     * Context for the views built without an activity and the place started activities are
     * recorded.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theTimeZoneListMarksThePickedZoneAndATapPicksARow() {
        // A plain activity gives the list a window, so its rows can be bound and clicked.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        // The listener below collects every item the adapter reports as picked, so the tap can be
        // checked.
        val adapter = MultiTimezoneAdapter()
        val picked = ArrayList<TimezoneItem>()
        adapter.setListener(object : MultiTimezoneAdapter.TimezoneSelectListener {
            override fun onItemSelected(item: TimezoneItem) {
                picked += item
            }
        })
        list.adapter = adapter
        // Tokyo is the second row and the one marked as picked.
        val zones = arrayListOf(TimezoneItem("UTC", "UTC", "+00:00"), TimezoneItem("Asia/Tokyo", "Tokyo", "+09:00", isSelected = true))
        adapter.setData(zones)
        // Measuring and laying out at 400 by 800 makes the RecyclerView create and bind both rows,
        // so they can be found by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)

        val tokyo = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Tokyo", tokyo.findViewById<TextView>(R.id.mail_timezone_name).text.toString())
        assertEquals("+09:00", tokyo.findViewById<TextView>(R.id.mail_timezone_offset).text.toString())
        // The picked row shows its check; the other row keeps its check invisible, which still
        // holds its space.
        assertEquals(View.VISIBLE, tokyo.findViewById<View>(R.id.mail_timezone_check).visibility)
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mail_timezone_check).visibility)
        // Tapping the first row reports UTC to the listener.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf("UTC"), picked.map { it.timezoneId })

        // the adapter keeps its own copy of the list
        zones.clear()
        assertEquals(2, adapter.itemCount)
    }

    /**
     * Covers every command registered in this class, including the account and message ones used
     * by the preview and forward tests.
     */
    @After
    fun tearDown() = listOf(Command.MAIL_ADVANCED_SEARCH_REQUEST, Command.MAIL_GET_ACCOUNT, Command.MAIL_GET_MESSAGE,
        Command.MAIL_GET_MESSAGE_SUITABLE_INFO, Command.MAIL_MULTI_THREAD_DELETE_PERMANENTLY).forEach { Sdk.getInstance().unregisterHandler(it) }

    @Test
    fun aTrashAndSpamSearchAsksTheServerAndPagesOnByTheMessagesFound() {
        var asked: MailAdvancedSearchRequest? = null
        // Captures the request and answers with two message summaries and has_more set.
        Sdk.getInstance().registerHandler(Command.MAIL_ADVANCED_SEARCH_REQUEST) { bytes ->
            asked = MailAdvancedSearchRequest.ADAPTER.decode(bytes)
            MailAdvancedSearchResponse.Builder().has_more(true)
                .msg_summary(listOf("m1", "m2").map { MailSearchMessageSummary.Builder().message_id(it).build() }).build().encode()
        }
        val handler = SearchRequestHandler(SearchDataManager.SearchType.ADVANCE_SEARCH)
        // The tag carries query invoice, timestamp 20 and the trash-and-spam flag; the assertions
        // below expect these as query, page_token and scene.
        handler.buildRequest(SearchTag("INBOX", "invoice", timestamp = 20, trashAndSpam = true), SearchRequestHandler.Param())
        var found: SearchResponse? = null
        handler.request(app, object : IGetDataCallback<SearchResponse> {
            override fun onSuccess(data: SearchResponse?) {
                found = data
            }

            override fun onError(err: ErrorResult) = throw err
        })
        // The request runs asynchronously, so the test waits until onSuccess has stored a
        // response.
        waitUntil { found != null }
        assertEquals("invoice", asked!!.query)
        assertEquals(20L, asked!!.page_token)
        assertEquals(MailAdvancedSearchRequest.SearchScene.SearchTrashAndSpam, asked!!.scene)
        assertEquals(listOf("m1", "m2"), found!!.summaries.map { it.message_id })
        assertTrue(found!!.isTrashAndSpam && found!!.hasMore)
        // The expected offset, 22, is the sent page token 20 plus the two summaries returned.
        assertEquals(22L, found!!.offset)
    }

    @Test
    fun aPageThatDrewNothingIsReportedAllBlankWithItsSizes() {
        // Reports a content height of 300 whatever is loaded.
        val webView = object : WebView(app) {
            override fun getContentHeight() = 300
        }
        // Robolectric's WebView takes no frame from layout: its size is set as a laid-out page's would be
        listOf("mRight" to 200, "mBottom" to 400).forEach { (name, value) ->
            View::class.java.getDeclaredField(name).apply { isAccessible = true }.setInt(webView, value)
        }
        // The detector is given the web view whose frame was set above.
        val detector = WebViewBlankDetector(webView)
        // Sets a top padding of 40 with no padding on the other sides.
        detector.setDetectPadding(0, 40, 0, 0)
        // The report context carries the id blank-1 and two message ids, which the report counts
        // as message_count 2.
        detector.startLoadForBlankDetect(BlankDetectApi.ReportContext("blank-1", listOf("m1", "m2")), 0, "read", "inbox", 2)
        detector.selectPageForBlankDetect(false)
        // not ready until half a second after the page is shown
        assertFalse(detector.isDetectReady())

        // The result is read back from the log, where the expected report is a line starting with
        // mail_blank_detect followed by a JSON metric.
        detector.checkBlank()
        fun report() = ShadowLog.getLogs().map { it.msg }.firstOrNull { it.startsWith("mail_blank_detect ") }
        waitUntil { report() != null }
        val metric = report()!!.substringAfter("metric=")
        // Nothing drawn gives blank_percent 100, and view_height is the bottom of 400 set through
        // reflection above.
        assertTrue(metric, metric.contains("\"blank_percent\":100"))
        assertTrue(metric, metric.contains("\"start_y\":10"))
        assertTrue(metric, metric.contains("\"view_height\":400"))
        assertTrue(metric, metric.contains("\"message_count\":2"))
    }

    @Test
    fun theMessageScrollContainerIsAsTallAsItsContentBelowTheStatusBarOrAPreloadedPage() {
        // Built straight on the application, with no page around it.
        val container = MsgListScrollContainer(app)
        fun measuredHeight(): Int {
            // Measured with exact specs of 400 by 100 each time; the assertions below show the
            // container replacing both.
            container.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            return container.measuredHeight
        }
        val statusBar = StatusBarUtil.getStatusBarHeight(app)
        // Before a content height is set, the height is the preload manager's page height plus the
        // status bar.
        assertEquals(PreloadManager.getInstance().preloadHeight + statusBar, measuredHeight())
        // Once content height 1800 is set, it takes over: 1800 plus the status bar.
        container.setContentHeight(1800)
        assertEquals(1800 + statusBar, measuredHeight())
        // Width follows the display, not the 400 passed in.
        assertEquals(app.resources.displayMetrics.widthPixels, container.measuredWidth)
    }

    @Test
    fun theSearchFooterShowsOfflineCacheOrNoNetworkAndItsButtonOpensTheAccountsCacheSetting() {
        // Loads accounts so the footer's button has an account id, A, to pass on.
        MailServer.loadAccounts()
        val button = android.widget.Button(app).apply { id = R.id.mail_home_preload_footer_btn }
        val footer = android.widget.FrameLayout(app).apply { id = R.id.search_preload_footer_container; addView(button) }
        val noNet = TextView(app).apply { id = R.id.mail_search_no_net_no_more }
        // The row holds only the views the holder looks up by id.
        val row = android.widget.LinearLayout(app).apply { addView(footer); addView(noNet) }
        val holder = PreloadFooterViewHolder(row, app)
        // false shows the no-network text and hides the footer; true does the reverse.
        holder.updateFooterState(false)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(footer.visibility, noNet.visibility))
        holder.updateFooterState(true)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(footer.visibility, noNet.visibility))

        // A plain Activity is registered under the settings action with the default category, so
        // the implicit intent has somewhere to resolve.
        val action = "com.ss.android.lark.mail.action.OFFLINE_CACHE_SETTING"
        val page = android.content.ComponentName(app, android.app.Activity::class.java)
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(page)
            addIntentFilterForActivity(page, android.content.IntentFilter(action).apply { addCategory(android.content.Intent.CATEGORY_DEFAULT) })
        }
        button.performClick()
        // The click is expected to start the settings action for the loaded account, marked as
        // coming from search.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(action, opened.action)
        assertEquals("A", opened.getStringExtra("account_id"))
        assertTrue(opened.getBooleanExtra("from_search", false))
    }

    /**
     * Builds a message item with a fixed sender and timestamp, whose body is a paragraph holding
     * the subject.
     */
    private fun message(id: String, thread: String, subject: String) = MessageItem.Builder().message(Message.Builder().id(id)
        .thread_id(thread).subject(subject).from(Address.Builder().name("Bob").address("bob@example.org").build())
        .body_html("<p>$subject</p>").created_timestamp(1000L).build()).build()

    /** Binds the view to a page opened on the info, as a message page does; gives what its load reports. */
    private fun load(view: MailMessageListView, info: MessageListIntenInfo): List<MailThread2> {
        // Copy-on-write list, since onSuccess may run on another thread while the test reads the
        // list.
        val loaded = java.util.concurrent.CopyOnWriteArrayList<MailThread2>()
        // An error fails the test by throwing; every success is added to the list returned.
        view.setDataCallback(object : IGetDataCallback<MailThread2> {
            override fun onSuccess(data: MailThread2) {
                loaded += data
            }

            override fun onError(err: ErrorResult) = throw err
        })
        // Binds with a data source carrying the intent info, the same input a message page would
        // give.
        view.bindData(MessageListDataSource().apply { intentInfo = info }, false, null, 0)
        return loaded
    }

    @Test
    fun aPreviewTakesItsLabelFromTheServerShowsTheMessageAndDeletesItForGood() {
        MailServer.signIn("1401")
        MailServer.loadAccounts()
        val sdk = Sdk.getInstance()
        // Suitable info answers with label SPAM; the delete request later carries it as label id.
        sdk.registerHandler(Command.MAIL_GET_MESSAGE_SUITABLE_INFO) { MailGetMessageSuitableInfoResponse.Builder().label("SPAM").build().encode() }
        sdk.registerHandler(Command.MAIL_GET_MESSAGE) { MailGetMessageResponse.Builder().item(message("m5", "t5", "Prize")).build().encode() }
        var deleted: MailMultiThreadDeletePermanentlyRequest? = null
        sdk.registerHandler(Command.MAIL_MULTI_THREAD_DELETE_PERMANENTLY) {
            deleted = MailMultiThreadDeletePermanentlyRequest.ADAPTER.decode(it)
            MailMultiThreadDeletePermanentlyResponse.Builder().build().encode()
        }
        // The preview view sits in a real activity, so deleting can finish that activity.
        val page = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val view = MailProjTPreviewMessageView(page).also { page.setContentView(it) }
        // Opened with no label id, only thread t5 and message m5.
        val loaded = load(view, MessageListIntenInfo(null, "t5", "m5", 1, "preview"))
        awaitThat { loaded.isNotEmpty() }
        assertEquals("t5", loaded.single().threadId)
        // The view lists the one message the get-message handler returned.
        assertEquals(listOf("Prize"), view.messageItemList.map { it.message.subject })

        // its title bar's one button deletes the message for good, once confirmed
        assertEquals(1, view.operationTitleBar.childCount)
        view.operationTitleBar.getChildAt(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ud_dialog_btn_primary).performClick()
        // The page finishing shows the delete has been done, so the captured request can now be
        // checked.
        awaitThat { page.isFinishing }
        // The label id comes from the suitable-info reply, since the intent info had none.
        assertEquals("SPAM", deleted!!.label_id)
        assertEquals(listOf("t5"), deleted!!.thread_ids)
        assertEquals(listOf("m5"), deleted!!.message_ids)
    }

    @Test
    fun aBigForwardedMailShowsItsFirstMessageAloneAndReportsItOnce() {
        MailServer.signIn("1402")
        MailServer.loadAccounts()
        // Records every message id requested, to show only m6 is fetched.
        val asked = java.util.concurrent.CopyOnWriteArrayList<String>()
        Sdk.getInstance().registerHandler(Command.MAIL_GET_MESSAGE) {
            asked += MailGetMessageRequest.ADAPTER.decode(it).message_id
            MailGetMessageResponse.Builder().item(message("m6", "t6", "Long report")).build().encode()
        }
        val view = BigContentForwardToChatMessageView(app)
        // Opened from chat on thread t6 and message m6.
        val loaded = load(view, MessageListIntenInfo("INBOX", "t6", "m6", 5, "chat"))
        awaitThat { loaded.isNotEmpty() }
        // a second report would follow the first at once, on the same thread
        Thread.sleep(200)
        // One report and one fetch, both for m6.
        assertEquals(1, loaded.size)
        assertEquals(listOf("m6"), asked)
        // The view shows the single fetched message.
        assertEquals(listOf("Long report"), view.shownItems.map { it.message.subject })
        assertEquals("t6", loaded.single().threadId)
        // The forwarded view is read-only.
        assertFalse(view.isEditable)
    }

    @Test
    fun theSubjectShowsTheExternalTagAndTheUsersLabelsAndALabelOpensItsThreads() {
        // Inflated without a parent; the binder fills its subject view.
        val holder = MessageViewHolder.inflate(LayoutInflater.from(app), null)
        // work is a child label whose path names give Projects/Work; hidden is marked hidden.
        val work = MailLabelEntity("work", "Work", false).apply { parentId = "projects"; pathNames = listOf("Projects", "Work") }
        val hidden = MailLabelEntity("h", "Hidden", false).apply { isHidden = true }
        // The subject contains a line break, and the external flag is passed as true.
        SubjectLabelBinder.bindSubject(null, "m1", "t1", PermissionCode.OWNER, "Plans\nfor Q3", true,
            listOf(MailLabelEntity("INBOX", "Inbox", true), work, hidden), app, holder, null, false, null, 0)
        val subject = holder.subjectView.text as Spanned
        // The newline becomes a space and External is added; Inbox and the hidden label are left
        // out, while work shows by its path.
        assertEquals("Plans for Q3 External Projects/Work ", subject.toString())

        // The one clickable span is the work label; clicking it starts the message list.
        subject.getSpans(0, subject.length, ClickableSpan::class.java).single().onClick(holder.subjectView)
        val opened = shadowOf(app).nextStartedActivity
        val info = opened.getSerializableExtra(MessageListActivity.EXTRA_INTENT_INFO) as MessageListIntenInfo
        // The started list opens on the clicked label, with the same thread and message ids.
        assertEquals(listOf("work", "t1", "m1"), listOf(info.labelId, info.threadId, info.messageId))
        assertEquals(3, opened.getIntExtra(MessageListActivity.EXTRA_FROM, 0))
    }

    @Test
    fun aCoverShowsAboveTheSubjectWithTheLabelsOnItAndHidesForAMessageWithout() {
        // Signs in with the mail.cover gate.
        MailServer.signIn("1403", "mail.cover")
        val holder = MessageViewHolder.inflate(LayoutInflater.from(app), null)
        val covers = CoverSubjectFactory()
        // Binding a cover id returns true and shows the image at the short cover height.
        assertTrue(covers.bindCover(holder, "cover-1", true, false, false))
        assertEquals(View.VISIBLE, holder.coverImage.visibility)
        assertEquals(CoverConfig.shortCoverHeight(app), holder.coverImage.layoutParams.height)

        // With a cover shown, labels go onto the cover label instead of into the subject text.
        SubjectLabelBinder.bindSubject(null, "m1", "t1", PermissionCode.OWNER, "Plans", false,
            listOf(MailLabelEntity("work", "Work", false)), app, holder, null, false, null, 0)
        assertEquals("Plans", holder.subjectView.text.toString())
        assertEquals("Work ", holder.coverLabel.text.toString())

        // A null cover returns false and hides both the image and the cover label.
        assertFalse(covers.bindCover(holder, null, true, false, false))
        assertEquals(listOf(View.GONE, View.GONE), listOf(holder.coverImage.visibility, holder.coverLabel.visibility))
    }

    @Test
    fun aCoverHiddenForAMessageWithoutShowsAgainForTheMessageWithIt() {
        MailServer.signIn("1405", "mail.cover")
        val holder = MessageViewHolder.inflate(LayoutInflater.from(app), null)
        val covers = CoverSubjectFactory()
        // Shows the cover, then hides it for a message without one, as happens when a holder is
        // reused.
        covers.bindCover(holder, "cover-1", true, false, false)
        covers.bindCover(holder, null, true, false, false)

        // Binding the cover again must return true and show the image once more.
        assertTrue(covers.bindCover(holder, "cover-1", true, false, false))
        assertEquals(View.VISIBLE, holder.coverImage.visibility)
    }

    @Test
    fun foldingAllMessagesBeforeThePageHasLoadedIsDoneOnceItHas() {
        // initData sets up the view's web view, which the fold works through.
        val view = MailMessageListView(app).apply { initData(app) }
        var done = false
        // Asked before the page has loaded, the fold must wait rather than run or be lost.
        view.foldAllMessages { done = true }

        // Finishing the page load lets the waiting fold run; its script is then answered with the
        // string false, after which the callback must have run.
        shadowOf(view.webView).webViewClient.onPageFinished(view.webView, "https://mail.local/")
        shadowOf(view.webView).lastEvaluatedJavascriptCallback?.onReceiveValue("\"false\"")
        assertTrue(done)
    }
}
