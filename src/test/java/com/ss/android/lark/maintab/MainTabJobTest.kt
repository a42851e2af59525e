package com.ss.android.lark.maintab

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.navigation.GetNavigationAppInfoResponse
import com.bytedance.lark.pb.basic.v1.navigation.NavigationAppInfo
import com.bytedance.lark.pb.basic.v1.navigation.UpdateNavigationOrderRequest
import com.bytedance.lark.pb.basic.v1.navigation.UpdateNavigationOrderResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.main.app.MainActivity
import com.ss.android.lark.maintab.export.TabBadgeTone
import com.ss.android.lark.maintab.view.bar.editor.NavigationTabEditorView
import com.ss.android.lark.search.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main window: default tabs, then the server's on the next start; badges; saving the order. */
@RunWith(RobolectricTestRunner::class)
class MainTabJobTest {
    private var saved: UpdateNavigationOrderRequest? = null

    @After
    fun stop() = listOf(Command.GET_NAVIGATION_APP_INFO, Command.UPDATE_NAVIGATION_ORDER).forEach { Sdk.getInstance().unregisterHandler(it) }

    @Test
    fun defaultTabsThenServerTabsWithBadgeAndSavedOrder() {
        val sdk = Sdk.getInstance()
        sdk.registerHandler(Command.GET_NAVIGATION_APP_INFO) {
            GetNavigationAppInfoResponse.Builder()
                .main_navigation(listOf(
                    NavigationAppInfo.Builder().key("conversation").name("Chats").build(),
                    // No module registers a page for this key, so the tab data drops it.
                    NavigationAppInfo.Builder().key("unknown_app").name("Unknown").build()
                ))
                .primary_count(2).build().encode()
        }
        sdk.registerHandler(Command.UPDATE_NAVIGATION_ORDER) { bytes ->
            saved = UpdateNavigationOrderRequest.ADAPTER.decode(bytes)
            UpdateNavigationOrderResponse.Builder().success(true).build().encode()
        }
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val bar = first.get().controller.bottomBar
        // The default tabs that a module registers a page for: the feed's and the documents' space.
        assertEquals(listOf("conversation", "space"), bar.tabKeys())
        assertEquals("Messenger", bar.getTabView("conversation")!!.getName().toString())
        assertEquals("Messenger", first.get().pageTitle.text.toString())

        first.get().controller.getTabController("conversation")!!.showCountBadge(120, 99, TabBadgeTone.STRONG)
        waitUntil { bar.getTabView("conversation")!!.badgeText() == "99+" }
        // The server's tabs are kept for the next start.
        waitUntil { first.get().tabDataManager.hasLocalTabData() }
        // The next start reads the tabs again (the app's stop handling is not exercised here).
        first.get().tabDataManager.resetTabInfo()

        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(listOf("conversation"), second.controller.bottomBar.tabKeys())
        assertEquals("Chats", second.controller.bottomBar.getTabView("conversation")!!.getName().toString())

        val editor = second.controller.openNavigationTabEditor()
        assertEquals(editor, second.editor)
        (editor as NavigationTabEditorView).doneButton.performClick()
        waitUntil { saved != null && second.editor == null }
        assertEquals(listOf("conversation"), saved!!.main_keys)
        assertNull(second.editor)
    }
}
