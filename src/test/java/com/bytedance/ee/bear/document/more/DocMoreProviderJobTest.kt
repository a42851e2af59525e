/*
 * Hosts a DocumentFragment, either DefaultDocumentFragment in a plain FragmentActivity or the one
 * DocActivity creates from a VIEW intent. Through the page bridge it sets a title bar menu with a
 * "MORE" item, clicks that item and reads the MorePanel child fragment. It checks the item ids
 * shown for a docx page and for a wiki page, the row labels, the share-settings log and the delete
 * flow. The delete request goes through a SEND_HTTP handler that can refuse the remove call.
 */
package com.bytedance.ee.bear.document.more

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.document.DefaultDocumentFragment
import com.bytedance.ee.bear.document.DocActivity
import com.bytedance.ee.bear.document.DocumentFragment
import com.bytedance.ee.bear.more.item
import com.bytedance.ee.bear.more.protocol3.MorePanel
import com.bytedance.ee.bear.more.shownItems
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.search.awaitSdkInit
import com.ss.android.lark.search.waitUntil
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The document host's more panel, opened by the page's "MORE" title bar menu. */
@RunWith(RobolectricTestRunner::class)
class DocMoreProviderJobTest {
    /**
     * Creates the application and waits for the Sdk before any fragment is built; this runs for
     * each test instance.
     */
    init {
        RuntimeEnvironment.getApplication()
        awaitSdkInit()
    }

    @After
    fun stop() {
        // Removes the handler that the delete test registers on the shared Sdk.
        Sdk.getInstance().unregisterHandler(Command.SEND_HTTP)
    }

    private fun showMore(fragment: DocumentFragment): MorePanel {
        // Reads the JavaScript interface the fragment registered on its WebView under BRIDGE_NAME,
        // so the test can call it the way the page would.
        val bridge = shadowOf(fragment.getWebView()).getJavascriptInterface(DocumentFragment.BRIDGE_NAME) as DocumentFragment.PageBridge
        bridge.invoke("biz.navigation.setMenu", """{"items":[{"id":"MORE","text":"More"}]}""", null)
        // The menu view tagged "MORE" exists only after the main looper has run the bridge call.
        shadowOf(Looper.getMainLooper()).idle()
        fragment.requireView().findViewWithTag<View>("MORE").performClick()
        // Without this, the panel fragment would not yet be added and findFragmentByTag would
        // return null.
        fragment.childFragmentManager.executePendingTransactions()
        return fragment.childFragmentManager.findFragmentByTag(MorePanel.TAG) as MorePanel
    }

    private fun openMore(url: String): List<String> {
        // The URL reaches the fragment through ARG_URL, and commitNow builds its view before the
        // menu is set.
        val fragment = DefaultDocumentFragment().apply { arguments = Bundle().apply { putString(DocumentFragment.ARG_URL, url) } }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return showMore(fragment).shownItems()
    }

    @Test
    fun aDocumentsPanelHasTheCommonItems() {
        assertEquals(listOf("short_cut-off", "ShareMoreItemV2-off", "AssociatedDocsMoreItem-off", "multitask_entry-off", "multitask-off",
            "doc_detail-off", "workbench-off", "pin-off", "star-off", "manual_cache-off", "add-off", "add_short_cut-off",
            "IconMoreItemV2-off", "PageviewMoreItemV2-off", "secret_level-off", "subscribe-off", "subscribe_comment-off",
            "BitableProMoreItem-off", "permission", "doc_reading-off", "SearchMoreItemV2-off", "apply_edit_permission-off", "rename-off",
            "doc_info-off", "EditionManagerMoreItem-off", "doc_extra-off", "make_copy-off", "TemplateTypeSwitchItemV2-off",
            "TemplateMoreItemV2-off", "TimeZoneItemV2-off", "ExportMoreItemV2-off", "retention_label-off", "contact_service-off",
            "report-off", "delete"), openMore("https://docs.example.com/docx/doxcn1"))
    }

    @Test
    fun aWikiPageOpenedFromAMeetingHasTheWikisItemsAndNoDetail() {
        // A wiki URL with from=vc. Positions 5 to 11 hold the wiki's own items, starting with
        // wiki_detail-off.
        val items = openMore("https://docs.example.com/wiki/wikcn1?from=vc")
        assertEquals(listOf("wiki_detail-off", "workbench-off", "WikiPinItem-off", "WikiStarItem-off", "SpaceMoveToItem-off",
            "WikiManualCacheItem-off", "WikiShortcutItem-off"), items.subList(5, 12))
        assertEquals(listOf("WikiMakeCopyItem-off", "TemplateTypeSwitchItemV2-off"),
            items.subList(items.indexOf("doc_extra-off") + 1, items.indexOf("doc_extra-off") + 3))
        assertEquals("WikiDeleteItem-off", items.last())
    }

    @Test
    fun aDocumentsRowsShowTheirNamesOpenItsShareSettingsAndDeleteItWithTheServersAnswer() {
        var refuse = true
        val removes = mutableListOf<String>()
        // Only the remove path records its body and follows the refuse flag; every other request
        // succeeds with empty data. The list is synchronized because handlers may run off the test
        // thread.
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) { bytes ->
            val request = SendHttpRequest.ADAPTER.decode(bytes)
            val body = if (Uri.parse(request.url).path == "/space/api/explorer/v2/remove/") {
                synchronized(removes) { removes.add(request.json_body!!) }
                if (refuse) """{"code":4202,"msg":"locked"}""" else """{"code":0,"data":{}}"""
            } else """{"code":0,"data":{}}"""
            SendHttpResponse.Builder().http_status_code(200).json_body(body).build().encode()
        }
        val page = Robolectric.buildActivity(DocActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://docs.example.com/docx/doxcn7")))
            .setup().get()
        // single() also asserts that DocActivity hosts exactly one fragment.
        val fragment = page.supportFragmentManager.fragments.single() as DocumentFragment
        var panel = showMore(fragment)
        assertEquals(listOf("Home screen", "Share", "Advanced permissions", "Share settings", "Make a copy", "Delete"),
            listOf("short_cut", "ShareMoreItemV2", "BitableProMoreItem", "permission", "make_copy", "delete").map {
                (panel.item(it) as TextView).text.toString()
            })

        panel.item("permission").performClick()
        // Type 22 is the same type that the delete request carries below.
        assertTrue(ShadowLog.getLogsForTag("PermissionAnalytic").any { it.msg == "open share setting: type 22, module " })

        // the server refuses the delete: its toast, and the page stays; then it deletes: the page closes
        showMore(fragment).item("delete").performClick()
        // The refusal's code 4202 is expected to lead to this upgrade toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "This item is being upgraded. Try again later." }
        // After the refused delete, the page must stay open.
        assertFalse(page.isFinishing)
        refuse = false
        panel = showMore(fragment)
        panel.item("delete").performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Deleted" }
        assertTrue(page.isFinishing)
        // The last remove body must carry the token from the page URL (doxcn7) and type 22.
        val delete = JSONObject(synchronized(removes) { removes.last() })
        assertEquals(listOf("doxcn7", "22"), listOf(delete.getString("token"), delete.get("type").toString()))
    }
}
