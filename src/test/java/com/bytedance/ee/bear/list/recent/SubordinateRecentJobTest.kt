/*
 * Drives SubordinateRecentActivity against a SEND_HTTP handler registered on the SDK, which
 * decodes each request, matches its path and returns a JSON body. The page is opened with an
 * owner_id extra. The tests then read the RecyclerView rows for titles, hidden more icons, type
 * icons and clicks, and read the recorded request URIs for the query the page sent. The first test
 * reopens the page while the handler returns an error code, and checks that the rows loaded
 * earlier remain and the state view stays hidden. The handler is unregistered after each test, and
 * the static grid-mode flag is reset in a finally block.
 */
package com.bytedance.ee.bear.list.recent

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ee.bear.list.DocumentUtils
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.awaitSdkInit
import com.ss.android.lark.search.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A leader's page of a subordinate's recent documents, opened from the manifest with the owner:
 * the team recent list for that owner through the server stand-in, titled with the owner's name;
 * a failed reload keeps the documents already loaded.
 */
@RunWith(RobolectricTestRunner::class)
class SubordinateRecentJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every request URI the handler sees; the handler and the test both touch it, so each access
     * is wrapped in synchronized.
     */
    private val requests = mutableListOf<Uri>()
    /**
     * The handler reads this on each request, so setting it mid-test only changes answers given
     * afterwards.
     */
    private var fail = false

    init {
        awaitSdkInit()
    }

    /**
     * Removes the handler so the next test registers its own on an SDK with no leftover answer.
     */
    @After
    fun stop() {
        Sdk.getInstance().unregisterHandler(Command.SEND_HTTP)
    }

    /**
     * Each call builds a new activity for owner u7, so the second open in the first test goes
     * through a full load again.
     */
    private fun open(): SubordinateRecentActivity {
        val intent = Intent(app, SubordinateRecentActivity::class.java).putExtra("owner_id", "u7")
        return Robolectric.buildActivity(SubordinateRecentActivity::class.java, intent).setup().get()
    }

    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * Maps each row's icon drawable back to the resource it was created from, so icons compare as
     * resource ids.
     */
    private fun icons(list: RecyclerView) = rows(list).map { shadowOf(it.findViewById<ImageView>(R.id.list_item_icon).drawable).createdFromResId }

    /**
     * Answers the team recent path with two documents and every other path with an empty success
     * body; unlike the first test's handler, it records nothing.
     */
    private fun serveADocAndASheet() = Sdk.getInstance().registerHandler(Command.SEND_HTTP) { bytes ->
        val body = if (Uri.parse(SendHttpRequest.ADAPTER.decode(bytes).url).path == "/space/api/bff/workspace/recent/team")
            """{"code":0,"data":{"documents":[{"token":"d1","type":22,"name":"Weekly report"},{"token":"s1","type":3,"name":"Forecast"}]}}"""
        else """{"code":0,"data":{}}"""
        SendHttpResponse.Builder().http_status_code(200).json_body(body).build().encode()
    }

    @Test
    fun subordinateRecentDocumentsAreListedForTheOwnerAndKeptWhenAReloadFails() {
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) { bytes ->
            val uri = Uri.parse(SendHttpRequest.ADAPTER.decode(bytes).url)
            synchronized(requests) { requests.add(uri) }
            // The failing branch is checked first, so once fail is set the same path answers code
            // 5000 instead of the documents; the extra map, keyed by owner id, carries the display
            // name that appears in the title.
            val body = if (uri.path == "/space/api/bff/workspace/recent/team" && fail) """{"code":5000,"msg":"busy"}"""
            else if (uri.path == "/space/api/bff/workspace/recent/team") """{"code":0,"data":{"documents":[
                {"token":"d1","type":22,"name":"Weekly report"},{"token":"s1","type":3,"name":"Forecast"}],
                "extra":{"u7":{"display_name":"Grace","cn_name":"Ge"}}}}"""
            else """{"code":0,"data":{}}"""
            SendHttpResponse.Builder().http_status_code(200).json_body(body).build().encode()
        }
        val page = open()
        val list = page.findViewById<RecyclerView>(R.id.list_recycler)
        // The load finishes asynchronously, so the test waits until both documents are bound as
        // rows.
        waitUntil { list.childCount == 2 }
        assertEquals(listOf("Weekly report", "Forecast"), rows(list).map { it.findViewById<TextView>(R.id.list_item_title).text.toString() })
        // the rows of this page have no more icon
        assertEquals(listOf(View.GONE, View.GONE), rows(list).map { it.findViewById<View>(R.id.list_item_more).visibility })
        waitUntil { page.getTitleBar().text.toString() == "Grace's recent documents" }
        // single() also asserts that the team recent path was requested exactly once during the
        // first load.
        val request = synchronized(requests) { requests.single { it.path == "/space/api/bff/workspace/recent/team" } }
        // The page sends owner u7 with asc=1 and length=40 as query parameters.
        assertEquals(listOf("u7", "1", "40"), listOf(request.getQueryParameter("owner_id"), request.getQueryParameter("asc"), request.getQueryParameter("length")))

        rows(list)[1].performClick()
        // Clicking the second row starts an activity whose data is the sheet URL built from token
        // s1.
        assertEquals("https://localhost/sheet/s1", shadowOf(app).nextStartedActivity.dataString)

        // opened again with the server failing: the cached documents of that owner stay on screen
        fail = true
        val again = open()
        val list2 = again.findViewById<RecyclerView>(R.id.list_recycler)
        // A second request to the path shows the reopened page did ask the server and got the
        // error before its rows are checked.
        waitUntil { synchronized(requests) { requests.count { it.path == "/space/api/bff/workspace/recent/team" } } == 2 }
        waitUntil { list2.childCount == 2 }
        // With rows on screen the state view stays hidden, so the error does not replace the list.
        assertEquals(View.GONE, again.findViewById<View>(R.id.list_state).visibility)
    }

    @Test
    fun eachRowShowsTheIconOfItsDocumentsKind() {
        serveADocAndASheet()
        val list = open().findViewById<RecyclerView>(R.id.list_recycler)
        waitUntil { list.childCount == 2 }
        assertEquals(listOf(R.drawable.misc_docs_icon_doc, R.drawable.misc_docs_icon_sheet), icons(list))
    }

    @Test
    fun eachGridCardShowsTheIconOfItsDocumentsKind() {
        serveADocAndASheet()
        // Set before open() so the page is built in grid mode; the finally restores it even if the
        // assertion fails, since the static outlives this test.
        DocumentUtils.sIsGridMode = true
        try {
            val list = open().findViewById<RecyclerView>(R.id.list_recycler)
            waitUntil { list.childCount == 2 }
            assertEquals(listOf(R.drawable.misc_docs_icon_doc, R.drawable.misc_docs_icon_sheet), icons(list))
        } finally {
            DocumentUtils.sIsGridMode = false
        }
    }
}
