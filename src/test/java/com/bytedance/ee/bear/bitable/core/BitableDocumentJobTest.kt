/*
 * Each test puts a BitableDocumentFragment with a URL argument into a Robolectric activity. It
 * then calls the page's JavaScript bridge interface directly, as the page's script would, and
 * idles the main looper so the work the handlers post has run. The open-file trace id is read from
 * the view model's docExtra, and after the page's report calls, endEvent polls the log for that
 * trace's end event. The last test checks where the page's table info lands: the
 * TableInfoViewModel kept for the fragment, and the bizCommonParams of the AppContract.
 */
package com.bytedance.ee.bear.bitable.core

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.bytedance.ee.bear.bitable.DocumentBitableProvider
import com.bytedance.ee.bear.bitable.common.viewmodel.TableInfoViewModel
import com.bytedance.ee.bear.contract.AppContract
import com.bytedance.ee.bear.document.DocumentFragment
import com.bytedance.ee.bear.document.bitable.DocumentBitableFactory
import com.ss.android.lark.search.awaitSdkInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** A bitable opened in its document host: the page's bridge calls reach the bitable plugins. */
@RunWith(RobolectricTestRunner::class)
class BitableDocumentJobTest {
    init {
        RuntimeEnvironment.getApplication()
        // the start's launch stages run off the test thread; the last one inits the SDK
        awaitSdkInit()
    }

    private fun open(url: String): DocumentFragment {
        val factory = KoinJavaComponent.get(DocumentBitableFactory::class.java)
        // Fails early unless Koin serves the bitable provider as the document factory.
        assertTrue(factory is DocumentBitableProvider)
        // the bitable core's host, as the factory gives it when the core is on
        val fragment = BitableDocumentFragment()
        fragment.arguments = Bundle().apply { putString(DocumentFragment.ARG_URL, url) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow runs the transaction at once, so the fragment's view and web view exist before
        // the bridge is taken from them.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    /** A bridge call of the page, as its script makes it. */
    private fun page(fragment: DocumentFragment, name: String, params: String) {
        // The bridge is the object registered on the web view under BRIDGE_NAME, so the call
        // reaches the same entry point the page's script uses. A null callback means no answer is
        // evaluated back.
        val bridge = shadowOf(fragment.getWebView()).getJavascriptInterface(DocumentFragment.BRIDGE_NAME) as DocumentFragment.PageBridge
        bridge.invoke(name, params, null)
        // Idling runs what the bridge posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Same polling as the other statistic tests: about two seconds in 20 ms rounds, and an empty
     * string when no end event of this trace appears.
     */
    private fun endEvent(traceId: String): String {
        for (i in 0 until 100) {
            ShadowLog.getLogs().firstOrNull {
                it.msg.contains("\"base_mobile_performance_open_file\"") && it.msg.contains(traceId) && it.msg.contains("\"stage\":\"end\"")
            }?.let { return it.msg }
            Thread.sleep(20)
        }
        return ""
    }

    @Test
    fun firstScreenAndReadyReportsOfTheTableEndTheOpenWithSuccess() {
        val fragment = open("https://docs.example.com/base/bascn123")
        assertEquals("/base/bascn123", fragment.getViewModel().bearUrl!!.path)
        // The host stores the open-file trace id under this docExtra key when it opens the URL.
        val traceId = fragment.getViewModel().docExtra.value!!["OPEN_FILE_TRACE_ID"] as String

        val extra = """{"blockType":"BITABLE_TABLE","viewType":"1"}"""
        // Both reports carry the token from the URL's path. The test expects the first-screen
        // report followed by the ready report to end the open with success.
        page(fragment, "biz.bitable.report", """{"list":[""" +
            """{"time":2000,"token":"bascn123","event":"BITABLE_SDK_FIRST_SCREEN_SUCCESS","extra":$extra},""" +
            """{"time":2500,"token":"bascn123","event":"BITABLE_SDK_BITABLE_IS_READY","extra":$extra}]}""")

        val event = endEvent(traceId)
        assertTrue(event, event.contains("\"result\":\"success\""))
    }

    @Test
    fun dashboardReportEndsTheOpenWithSuccess() {
        val fragment = open("https://docs.example.com/base/bascn789")
        val traceId = fragment.getViewModel().docExtra.value!!["OPEN_FILE_TRACE_ID"] as String

        // For a dashboard block, the single ttu report is expected to be enough to end the open
        // with success.
        page(fragment, "biz.bitable.report", """{"list":[{"time":2000,"token":"bascn789","event":"mobile_dashboard-ttu","extra":{"blockType":"DASHBOARD"}}]}""")

        val event = endEvent(traceId)
        assertTrue(event, event.contains("\"result\":\"success\""))
    }

    @Test
    fun tableInfoOfThePageGoesToTheTableViewModelAndTheSession() {
        val fragment = open("https://docs.example.com/base/bascn456")
        // The page sends gridViewLayoutType 1. The last assertion expects it to be stored as
        // mobile_grid_type card.
        page(fragment, "biz.bitable.updateTableInfo", """{"syncData":{"baseId":"b1","tableId":"t1","isSyncTable":true},""" +
            """"currentView":{"viewId":"v1","viewType":1,"gridViewLayoutType":1}}""")

        // Fetched with the fragment as owner. The test expects the bridge call to have filled this
        // fragment-scoped instance.
        val table = ViewModelProvider(fragment).get(TableInfoViewModel::class.java)
        assertEquals("t1", table.tableId)
        assertEquals("v1", table.viewId)
        assertTrue(table.syncTable)
        assertEquals("card", KoinJavaComponent.get(AppContract::class.java).getValue("bizCommonParams", "mobile_grid_type"))
    }
}
