package com.bytedance.ee.bear.document.more

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.ee.bear.document.DefaultDocumentFragment
import com.bytedance.ee.bear.document.DocumentFragment
import com.bytedance.ee.bear.more.protocol3.MorePanel
import com.bytedance.ee.bear.more.shownItems
import com.ss.android.lark.search.awaitSdkInit
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The document host's more panel, opened by the page's "MORE" title bar menu. */
@RunWith(RobolectricTestRunner::class)
class DocMoreProviderJobTest {
    init {
        RuntimeEnvironment.getApplication()
        awaitSdkInit()
    }

    private fun openMore(url: String): List<String> {
        val fragment = DefaultDocumentFragment().apply { arguments = Bundle().apply { putString(DocumentFragment.ARG_URL, url) } }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val bridge = shadowOf(fragment.getWebView()).getJavascriptInterface(DocumentFragment.BRIDGE_NAME) as DocumentFragment.PageBridge
        bridge.invoke("biz.navigation.setMenu", """{"items":[{"id":"MORE","text":"More"}]}""", null)
        shadowOf(Looper.getMainLooper()).idle()
        fragment.requireView().findViewWithTag<View>("MORE").performClick()
        fragment.childFragmentManager.executePendingTransactions()
        return (fragment.childFragmentManager.findFragmentByTag(MorePanel.TAG) as MorePanel).shownItems()
    }

    @Test
    fun aDocumentsPanelHasTheCommonItems() {
        assertEquals(listOf("short_cut", "ShareMoreItemV2", "AssociatedDocsMoreItem", "multitask_entry", "multitask", "doc_detail",
            "workbench", "pin", "star", "manual_cache", "add", "add_short_cut",
            "IconMoreItemV2", "PageviewMoreItemV2", "secret_level", "subscribe", "subscribe_comment", "BitableProMoreItem", "permission",
            "doc_reading", "SearchMoreItemV2", "apply_edit_permission", "rename", "doc_info", "EditionManagerMoreItem", "doc_extra",
            "make_copy", "TemplateTypeSwitchItemV2", "TemplateMoreItemV2", "TimeZoneItemV2", "ExportMoreItemV2", "retention_label",
            "contact_service", "report", "delete"), openMore("https://docs.example.com/docx/doxcn1"))
    }

    @Test
    fun aWikiPageOpenedFromAMeetingHasTheWikisItemsAndNoDetail() {
        val items = openMore("https://docs.example.com/wiki/wikcn1?from=vc")
        assertEquals(listOf("wiki_detail-off", "workbench", "WikiPinItem", "WikiStarItem", "SpaceMoveToItem", "WikiManualCacheItem", "WikiShortcutItem"),
            items.subList(5, 12))
        assertEquals(listOf("WikiMakeCopyItem", "TemplateTypeSwitchItemV2"), items.subList(items.indexOf("doc_extra") + 1, items.indexOf("doc_extra") + 3))
        assertEquals("WikiDeleteItem", items.last())
    }
}
