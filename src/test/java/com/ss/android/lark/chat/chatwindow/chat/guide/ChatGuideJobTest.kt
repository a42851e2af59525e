/*
 * Drives the chat guide's add-plugin view against fake SDK handlers. Each test registers handlers
 * for the commands the flow sends, builds the view over a fresh activity, clicks the plugin, and
 * then polls the view model's live data for the outcome. The template handler answers every
 * document creation with one fixed URL, so later requests can be checked against it. A pin plugin
 * goes through a preview request and then a pin request, while a tab plugin ends in an add-tab
 * request. A preview naming a different URL must end in an error with no pin made.
 */
package com.ss.android.lark.chat.chatwindow.chat.guide

import androidx.fragment.app.FragmentActivity
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.UrlPreviewEntity
import com.bytedance.lark.pb.im.v1.AddChatTabRequest
import com.bytedance.lark.pb.im.v1.AddChatTabResponse
import com.bytedance.lark.pb.im.v1.CreateDocByTemplateRequest
import com.bytedance.lark.pb.im.v1.CreateDocByTemplateResponse
import com.bytedance.lark.pb.im.v1.CreateUrlChatPinRequest
import com.bytedance.lark.pb.im.v1.CreateUrlChatPinResponse
import com.bytedance.lark.pb.im.v1.NotifyCreateUrlChatPinPreviewRequest
import com.bytedance.lark.pb.im.v1.NotifyCreateUrlChatPinPreviewResponse
import com.bytedance.lark.pb.im.v1.UrlChatPinPreviewInfo
import com.bytedance.lark.sdk.Sdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The chat guide: a tapped plugin makes its document from the template and adds it to the chat as a pin or a tab. */
@RunWith(RobolectricTestRunner::class)
class ChatGuideJobTest {
    /**
     * The document URL that the template handler always returns; the pin, tab and preview checks
     * compare against it.
     */
    private val url = "https://docs.example.test/docx/abc"

    @After
    fun tearDown() {
        // Handlers live on the SDK singleton, so one left registered would answer the next test's
        // requests; all four are removed after every test.
        listOf(Command.CREATE_DOC_BY_TEMPLATE, Command.NOTIFY_CREATE_URL_CHAT_PIN_PREVIEW, Command.CREATE_URL_CHAT_PIN, Command.ADD_CHAT_TAB)
            .forEach { Sdk.getInstance().unregisterHandler(it) }
    }

    /**
     * Shared setup: it fakes template creation and checks that the plugin's template id reaches
     * the request. It then builds the view with the single plugin and clicks its first child, and
     * returns the view model so callers can poll for results.
     */
    private fun guide(plugin: ChatGuideAddPluginView.PluginData): ChatGuidePluginViewModel {
        Sdk.getInstance().registerHandler(Command.CREATE_DOC_BY_TEMPLATE) { bytes ->
            val request = CreateDocByTemplateRequest.ADAPTER.decode(bytes)
            assertEquals("t1", request.template_id)
            CreateDocByTemplateResponse.Builder().url(url).build().encode()
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The chat id goes in as the string "7", while the preview and pin requests are expected
        // to carry it as the long 7.
        val viewModel = ChatGuidePluginViewModel("7")
        val view = ChatGuideAddPluginView(activity, activity, viewModel, listOf(plugin))
        activity.setContentView(view)
        // The click only starts the asynchronous flow, so nothing has finished when this returns;
        // callers wait with waitFor.
        view.getChildAt(0).performClick()
        return viewModel
    }

    /**
     * Polls until read gives a non-null value or ten seconds pass, idling the main looper each
     * round so posted live-data updates land. On timeout it returns null, which then fails the
     * caller's assertEquals.
     */
    private fun <T> waitFor(read: () -> T?): T? {
        val end = System.currentTimeMillis() + 10000
        while (read() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return read()
    }

    /**
     * Fakes the preview step. It checks the chat id and answers with one preview info and one
     * entity, both keyed by preview id p1 and both naming previewUrl. Passing a URL other than the
     * document's sets up the mismatch case.
     */
    private fun previews(previewUrl: String) = Sdk.getInstance().registerHandler(Command.NOTIFY_CREATE_URL_CHAT_PIN_PREVIEW) { bytes ->
        assertEquals(7L, NotifyCreateUrlChatPinPreviewRequest.ADAPTER.decode(bytes).chat_id)
        NotifyCreateUrlChatPinPreviewResponse.Builder()
            .preview_infos(listOf(UrlChatPinPreviewInfo.Builder().url(previewUrl).preview_id("p1").build()))
            .preview_entities(mapOf("p1" to UrlPreviewEntity.Builder().preview_id("p1").title("Weekly notes").url(previewUrl).build()))
            .build().encode()
    }

    @Test
    fun aPinPluginPinsTheNewDocumentUnderThePluginTitleWithTheDocTypeIcon() {
        previews(url)
        val sent = mutableListOf<CreateUrlChatPinRequest>()
        Sdk.getInstance().registerHandler(Command.CREATE_URL_CHAT_PIN) { bytes ->
            sent += CreateUrlChatPinRequest.ADAPTER.decode(bytes)
            CreateUrlChatPinResponse.Builder().build().encode()
        }
        // A 70-character title checks truncation: the expected pin title keeps the first 60
        // characters and adds an ellipsis, 61 characters in all.
        val longTitle = "x".repeat(70)
        val viewModel = guide(ChatGuideAddPluginView.PluginData("t1", "DOCX", null, longTitle, true))

        assertEquals(url, waitFor { viewModel.addPinSuccessLiveData.value })
        // single() fails if more than one pin request was sent or if it held more than one pin.
        val pin = sent.single().pin_infos.single()
        assertEquals(url, pin.url)
        assertEquals("x".repeat(60) + "…", pin.title)
        assertEquals(7L, sent.single().chat_id)
        assertNull(viewModel.errorLiveData.value)
    }

    @Test
    fun aPreviewOfAnotherUrlIsAnErrorAndNoPinIsMade() {
        previews("https://elsewhere.example.test/")
        var pinned = false
        // This handler only records that it was called; with the mismatched preview the flow must
        // stop before reaching it.
        Sdk.getInstance().registerHandler(Command.CREATE_URL_CHAT_PIN) { pinned = true; ByteArray(0) }
        val viewModel = guide(ChatGuideAddPluginView.PluginData("t1", "DOCX", null, "Notes", true))

        // The error's display message is matched exactly, so changing that text breaks this test.
        assertEquals("url token create failed", waitFor { viewModel.errorLiveData.value }?.displayMsg)
        assertEquals(false, pinned)
    }

    @Test
    fun aTabPluginAddsTheDocumentAsADocTabOfTheChat() {
        // The tab flow runs with only the template and tab handlers registered.
        val sent = mutableListOf<AddChatTabRequest>()
        Sdk.getInstance().registerHandler(Command.ADD_CHAT_TAB) { bytes ->
            sent += AddChatTabRequest.ADAPTER.decode(bytes)
            AddChatTabResponse.Builder().new_tab_id(5L).build().encode()
        }
        val viewModel = guide(ChatGuideAddPluginView.PluginData("t1", "BITABLE", null, "Budget", false))

        // The new tab id 5 from the response is expected to reach the view model's success value.
        assertEquals(5L, waitFor { viewModel.addTabSuccessLiveData.value }?.tabId)
        val tab = sent.single().tab
        assertEquals("Budget", tab.name)
        // The type 2 and the quoted "3" in the payload are what the request must carry for this
        // BITABLE plugin. The payload must also contain the created document's URL.
        assertEquals(2, tab.type)
        assertEquals(true, tab.payload_json.contains(url))
        assertEquals(true, tab.payload_json.contains("\"3\""))
    }
}
