/*
 * Opens the web container activity with a URL extra for a signed-in user and checks what its
 * fragment's web view does: the URL and session cookie it loads, the quick launch bar, the
 * text-selection menu with copy through the JavaScript bridge, reading page content with a
 * timeout, and file downloads. openPage waits until the shadow web view has recorded a loaded URL,
 * so every test starts from a page already loading. Feature gates are set through the gating
 * manager and awaited in its cache before the page opens. Downloads come from a one-shot local
 * socket server.
 */
package com.bytedance.lark.webview

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.PopupMenu
import com.ss.android.lark.quicklaunchbar.widget.QuickLaunchBar
import com.bytedance.ee.larkwebview.base.actionmode.WebViewActionModeService
import android.os.Looper
import android.webkit.CookieManager
import com.bytedance.lark.webview.container.impl.WebContainerActivity
import com.bytedance.lark.webview.container.impl.WebContainerFragment
import com.bytedance.lark.webview.container.impl.WebContainerJsBridge
import com.bytedance.lark.webview.container.impl.handlers.ContentCallback
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.manager.FeatureGatingManager
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.awaitThat
import com.ss.android.lark.search.signIn
import java.time.Duration
import com.norriren.component.webapp_api.download.WebDownloadStorage
import java.io.File
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.json.JSONObject
import org.robolectric.shadows.ShadowToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web container page, opened as the start command opens it, for a signed-in user. */
@RunWith(RobolectricTestRunner::class)
class WebContainerJobTest {
    /**
     * The user id defaults to 1; tenant and session are fixed, and session-1 is the value the
     * cookie check expects.
     */
    private fun signIn(id: String = "1") {
        signIn(id, "t1", "session-1")
    }

    private fun openPage(url: String): WebContainerFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebContainerActivity::class.java).putExtra("url", url)
        val activity = Robolectric.buildActivity(WebContainerActivity::class.java, intent).setup().get()
        // Exactly one container fragment must be attached; single throws otherwise.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<WebContainerFragment>().single()
        // The load happens asynchronously, so this polls until a URL has been recorded.
        awaitThat { shadowOf(fragment.webView).lastLoadedUrl != null }
        return fragment
    }

    @Test
    fun thePageLoadsItsUrlWithTheSessionCookieOfItsDomain() {
        signIn()
        val fragment = openPage("https://localhost/app/page")

        assertEquals("https://localhost/app/page", shadowOf(fragment.webView).lastLoadedUrl)
        // The cookie is read for the page's own URL and must carry the session given at sign-in.
        assertTrue(CookieManager.getInstance().getCookie("https://localhost/app/page").contains("session=session-1"))
        // the quick launch bar plugin shows its bar once the web view is made
        assertEquals(1f, fragment.requireView().findViewById<android.view.View>(R.id.webview_quickLaunchBar).alpha)
    }

    @Test
    fun quickLaunchBarGetsItsButtonsFromTheInjectedDelegateAndAsksChatsAndDocsForAnItem() {
        signIn("1141")
        // The gate is set for user 1141, the id signed in, and the test waits until the cache
        // under _normal_fg holds it before opening the page.
        FeatureGatingManager.getInstance().updateFeatureMap(mapOf("core.content_plugin.whitelist" to true), "1141")
        awaitThat { FeatureGatingModule.getFeatureGatingService().getRuntimeFGSPCache("1141", "_normal_fg").contains("core.content_plugin.whitelist") }
        val fragment = openPage("https://localhost/app/bar")
        val webView = fragment.webView
        // the page finishes: the bar asks the chats (IIMApi) and the documents for an item of its URL
        shadowOf(webView).webViewClient.onPageFinished(webView, "https://localhost/app/bar")
        shadowOf(Looper.getMainLooper()).idle()

        // neither has one in this build, so the bar keeps refresh and share
        val bar = fragment.requireView().findViewById<QuickLaunchBar>(R.id.webview_quickLaunchBar)
        // Two items remain; clicking the first child of the bar's last child reloads the web view
        // once, so refresh is the last button.
        assertEquals(2, bar.getItemCount())
        (bar.getChildAt(bar.childCount - 1) as ViewGroup).getChildAt(0).performClick()
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }

    @Test
    fun selectedTextGetsTheContainersMenuAndIsCopiedThroughTheBridge() {
        signIn()
        // the user's gates, as the gating service gets them from the server
        FeatureGatingManager.getInstance().updateFeatureMap(mapOf("lark.my_ai.main_switch" to true), "1")
        awaitThat { FeatureGatingModule.getFeatureGatingService().getRuntimeFGSPCache("1", "_normal_fg").contains("lark.my_ai.main_switch") }
        val webView = openPage("https://localhost/doc").webView
        val app = RuntimeEnvironment.getApplication()

        // The system callback accepts every step but adds no items, so the menu holds only what
        // the container's wrapper puts in.
        val system = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = true
            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = true
            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
        // The action mode service wraps the system callback; preparing it on an empty popup menu
        // fills the menu in the order my AI, translate, copy, search.
        val callback = webView.serviceManager.getService(WebViewActionModeService::class.java).startActionMode(webView, system)!!
        val menu = PopupMenu(app, webView).menu
        callback.onPrepareActionMode(null, menu)
        assertEquals(listOf(R.id.web_my_ai_tag, R.id.web_view_translate_tag, R.id.web_view_copy_tag, R.id.web_view_search_tag),
            (0 until menu.size()).map { menu.getItem(it).itemId })

        // Copy asks the page for its selection by evaluating script tagged js_title_copy; the text
        // comes back through the bridge.
        callback.onActionItemClicked(null, menu.findItem(R.id.web_view_copy_tag))
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.contains("js_title_copy"))
        // the page's script answers through the container's bridge
        val bridge = shadowOf(webView).getJavascriptInterface("Lark_Bridge") as WebContainerJsBridge
        // The page's answer carries the same tag; the clipboard holds the text only after the main
        // looper has run.
        bridge.onWebViewTextSelected("js_title_copy", "selected words")
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("selected words", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun pageContentComesBackThroughTheBridgeOrTimesOut() {
        val fragment = openPage("https://localhost/article")
        val webView = fragment.webView
        val answers = mutableListOf<String>()
        val callback = object : ContentCallback {
            override fun onContent(content: String) { answers.add("content:$content") }
            override fun onError(errorMessage: String) { answers.add("error:$errorMessage") }
        }
        // requestContent injects the reading script and waits for an answer carrying that
        // request's id.
        fragment.webContentHandler.requestContent(webView, callback)
        awaitThat { shadowOf(webView).lastEvaluatedJavascript?.contains("_larkReadability") == true }
        // the reading script carries the request's id and answers through the container's bridge
        val id = Regex("""\}\)\("([0-9a-f-]+)"\)$""").find(shadowOf(webView).lastEvaluatedJavascript)!!.groupValues[1]
        val bridge = shadowOf(webView).getJavascriptInterface("Lark_Bridge") as WebContainerJsBridge
        // The reply has the form of a bridge call to device.js.read.content, carrying the id, the
        // content and a null error.
        val reply = JSONObject().put("apiName", "device.js.read.content")
            .put("data", JSONObject().put("id", id).put("content", "Article text").put("error", JSONObject.NULL))
        bridge.invokeNative(reply.toString())
        // a second answer to the same request is dropped
        bridge.invokeNative(reply.toString())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("content:Article text"), answers)

        // This request gets a 50 ms timeout and no answer; idling the main looper in 60 ms steps
        // moves the clock past it, and the callback gets the timeout error as the second answer.
        fragment.webContentHandler.requestContent(webView, callback, 50)
        awaitThat { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60)); answers.size == 2 }
        assertEquals("error:read web content timeout", answers[1])
    }

    @Test
    fun aFileThePageOffersIsDownloadedIntoTheDownloadFolder() {
        val file = "quarterly figures".toByteArray()
        // Port 0 binds any free port. The thread serves a single connection: it reads the request
        // head up to the empty line, then sends the file with its length and closes.
        val server = ServerSocket(0)
        thread(isDaemon = true) {
            server.accept().use { socket ->
                val input = socket.getInputStream().bufferedReader()
                while (input.readLine().orEmpty().isNotEmpty()) {
                    // the request's head
                }
                socket.getOutputStream().apply {
                    write("HTTP/1.1 200 OK\r\nContent-Length: ${file.size}\r\nConnection: close\r\n\r\n".toByteArray())
                    write(file)
                    flush()
                }
            }
        }
        val webView = openPage("https://localhost/files").webView
        val url = "http://localhost:${server.localPort}/export/report.txt"

        // The download listener is driven with the local URL and an attachment disposition naming
        // report.txt; the saved toast marks the download as finished.
        shadowOf(webView).downloadListener.onDownloadStart(url, "test-agent", "attachment; filename=\"report.txt\"", "text/plain", file.size.toLong())
        awaitThat { ShadowToast.getTextOfLatestToast() != null }
        // The server is closed only after the toast, once its one request has been served.
        server.close()

        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Lark_Group_SavedToast), ShadowToast.getTextOfLatestToast())
        // The file lands in the download dir under the name from the disposition, holding the
        // bytes served.
        assertEquals("quarterly figures", File(WebDownloadStorage.getDownloadDir().absolutePath, "report.txt").readText())
    }

    @Test
    fun aDownloadReplacesAnOlderFileOfTheSameName() {
        // An older summary.txt holding old is written first, creating the download dir if needed.
        val saved = File(WebDownloadStorage.getDownloadDir().absolutePath, "summary.txt").apply { parentFile?.mkdirs(); writeText("old") }
        val file = "quarterly figures".toByteArray()
        val server = ServerSocket(0)
        thread(isDaemon = true) {
            server.accept().use { socket ->
                val input = socket.getInputStream().bufferedReader()
                while (input.readLine().orEmpty().isNotEmpty()) {
                    // the request's head
                }
                socket.getOutputStream().apply {
                    write("HTTP/1.1 200 OK\r\nContent-Length: ${file.size}\r\nConnection: close\r\n\r\n".toByteArray())
                    write(file)
                    flush()
                }
            }
        }
        val webView = openPage("https://localhost/files").webView
        val url = "http://localhost:${server.localPort}/export/summary.txt"

        shadowOf(webView).downloadListener.onDownloadStart(url, "test-agent", "attachment; filename=\"summary.txt\"", "text/plain", file.size.toLong())
        awaitThat { ShadowToast.getTextOfLatestToast() != null }
        server.close()

        // After the download the same path holds the new bytes in place of the old text.
        assertEquals("quarterly figures", saved.readText())
    }
}
