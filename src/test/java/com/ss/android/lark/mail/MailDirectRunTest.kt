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
 * (no first-commit page holds it).
 */
@RunWith(RobolectricTestRunner::class)
class MailDirectRunTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theTimeZoneListMarksThePickedZoneAndATapPicksARow() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val adapter = MultiTimezoneAdapter()
        val picked = ArrayList<TimezoneItem>()
        adapter.setListener(object : MultiTimezoneAdapter.TimezoneSelectListener {
            override fun onItemSelected(item: TimezoneItem) {
                picked += item
            }
        })
        list.adapter = adapter
        val zones = arrayListOf(TimezoneItem("UTC", "UTC", "+00:00"), TimezoneItem("Asia/Tokyo", "Tokyo", "+09:00", isSelected = true))
        adapter.setData(zones)
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 400, 800)

        val tokyo = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Tokyo", tokyo.findViewById<TextView>(R.id.mail_timezone_name).text.toString())
        assertEquals("+09:00", tokyo.findViewById<TextView>(R.id.mail_timezone_offset).text.toString())
        assertEquals(View.VISIBLE, tokyo.findViewById<View>(R.id.mail_timezone_check).visibility)
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.mail_timezone_check).visibility)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf("UTC"), picked.map { it.timezoneId })

        // the adapter keeps its own copy of the list
        zones.clear()
        assertEquals(2, adapter.itemCount)
    }

    @After
    fun tearDown() = Sdk.getInstance().unregisterHandler(Command.MAIL_ADVANCED_SEARCH_REQUEST)

    @Test
    fun aTrashAndSpamSearchAsksTheServerAndPagesOnByTheMessagesFound() {
        var asked: MailAdvancedSearchRequest? = null
        Sdk.getInstance().registerHandler(Command.MAIL_ADVANCED_SEARCH_REQUEST) { bytes ->
            asked = MailAdvancedSearchRequest.ADAPTER.decode(bytes)
            MailAdvancedSearchResponse.Builder().has_more(true)
                .msg_summary(listOf("m1", "m2").map { MailSearchMessageSummary.Builder().message_id(it).build() }).build().encode()
        }
        val handler = SearchRequestHandler(SearchDataManager.SearchType.ADVANCE_SEARCH)
        handler.buildRequest(SearchTag("INBOX", "invoice", timestamp = 20, trashAndSpam = true), SearchRequestHandler.Param())
        var found: SearchResponse? = null
        handler.request(app, object : IGetDataCallback<SearchResponse> {
            override fun onSuccess(data: SearchResponse?) {
                found = data
            }

            override fun onError(err: ErrorResult) = throw err
        })
        waitUntil { found != null }
        assertEquals("invoice", asked!!.query)
        assertEquals(20L, asked!!.page_token)
        assertEquals(MailAdvancedSearchRequest.SearchScene.SearchTrashAndSpam, asked!!.scene)
        assertEquals(listOf("m1", "m2"), found!!.summaries.map { it.message_id })
        assertTrue(found!!.isTrashAndSpam && found!!.hasMore)
        assertEquals(22L, found!!.offset)
    }

    @Test
    fun aPageThatDrewNothingIsReportedAllBlankWithItsSizes() {
        val webView = object : WebView(app) {
            override fun getContentHeight() = 300
        }
        // Robolectric's WebView takes no frame from layout: its size is set as a laid-out page's would be
        listOf("mRight" to 200, "mBottom" to 400).forEach { (name, value) ->
            View::class.java.getDeclaredField(name).apply { isAccessible = true }.setInt(webView, value)
        }
        val detector = WebViewBlankDetector(webView)
        detector.setDetectPadding(0, 40, 0, 0)
        detector.startLoadForBlankDetect(BlankDetectApi.ReportContext("blank-1", listOf("m1", "m2")), 0, "read", "inbox", 2)
        detector.selectPageForBlankDetect(false)
        // not ready until half a second after the page is shown
        assertFalse(detector.isDetectReady())

        detector.checkBlank()
        fun report() = ShadowLog.getLogs().map { it.msg }.firstOrNull { it.startsWith("mail_blank_detect ") }
        waitUntil { report() != null }
        val metric = report()!!.substringAfter("metric=")
        assertTrue(metric, metric.contains("\"blank_percent\":100"))
        assertTrue(metric, metric.contains("\"start_y\":10"))
        assertTrue(metric, metric.contains("\"view_height\":400"))
        assertTrue(metric, metric.contains("\"message_count\":2"))
    }

    @Test
    fun theMessageScrollContainerIsAsTallAsItsContentBelowTheStatusBarOrAPreloadedPage() {
        val container = MsgListScrollContainer(app)
        fun measuredHeight(): Int {
            container.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
            return container.measuredHeight
        }
        val statusBar = StatusBarUtil.getStatusBarHeight(app)
        assertEquals(PreloadManager.getInstance().preloadHeight + statusBar, measuredHeight())
        container.setContentHeight(1800)
        assertEquals(1800 + statusBar, measuredHeight())
        assertEquals(app.resources.displayMetrics.widthPixels, container.measuredWidth)
    }

    @Test
    fun theSearchFooterShowsOfflineCacheOrNoNetworkAndItsButtonOpensTheAccountsCacheSetting() {
        MailServer.loadAccounts()
        val button = android.widget.Button(app).apply { id = R.id.mail_home_preload_footer_btn }
        val footer = android.widget.FrameLayout(app).apply { id = R.id.search_preload_footer_container; addView(button) }
        val noNet = TextView(app).apply { id = R.id.mail_search_no_net_no_more }
        val row = android.widget.LinearLayout(app).apply { addView(footer); addView(noNet) }
        val holder = PreloadFooterViewHolder(row, app)
        holder.updateFooterState(false)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(footer.visibility, noNet.visibility))
        holder.updateFooterState(true)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(footer.visibility, noNet.visibility))

        val action = "com.ss.android.lark.mail.action.OFFLINE_CACHE_SETTING"
        val page = android.content.ComponentName(app, android.app.Activity::class.java)
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(page)
            addIntentFilterForActivity(page, android.content.IntentFilter(action).apply { addCategory(android.content.Intent.CATEGORY_DEFAULT) })
        }
        button.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(action, opened.action)
        assertEquals("A", opened.getStringExtra("account_id"))
        assertTrue(opened.getBooleanExtra("from_search", false))
    }
}
