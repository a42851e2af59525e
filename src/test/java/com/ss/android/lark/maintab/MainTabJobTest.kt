package com.ss.android.lark.maintab

import com.bytedance.ee.bear.list.homepage.SpaceHomeFragment
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.navigation.GetNavigationAppInfoResponse
import com.bytedance.lark.pb.basic.v1.navigation.NavigationAppInfo
import com.bytedance.lark.pb.basic.v1.navigation.UpdateNavigationOrderRequest
import com.bytedance.lark.pb.basic.v1.navigation.UpdateNavigationOrderResponse
import com.bytedance.lark.pb.email.client.v1.MailGetThreadListResponse
import com.bytedance.lark.pb.email.client.v1.MailThreadItem
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.calendar.impl.wrapper.tabspec.CalendarTabPageConfig
import com.ss.android.lark.feed.app.refactor.FeedFragment
import com.ss.android.lark.mail.MailModule
import com.ss.android.lark.mail.impl.lark.tab.MailTabPageConfig
import com.ss.android.lark.main.app.MainActivity
import com.ss.android.lark.maintab.export.TabBadgeTone
import com.ss.android.lark.maintab.view.bar.editor.NavigationTabEditorView
import com.ss.android.lark.search.signIn
import com.ss.android.lark.search.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The main window: default tabs with their titles and pages, then the server's on the next start,
 * opened on the tab its intent names; badges; saving the order.
 */
@RunWith(RobolectricTestRunner::class)
class MainTabJobTest {
    private var saved: UpdateNavigationOrderRequest? = null

    @After
    fun stop() = listOf(Command.GET_NAVIGATION_APP_INFO, Command.UPDATE_NAVIGATION_ORDER, Command.MAIL_GET_THREAD_LIST).forEach { Sdk.getInstance().unregisterHandler(it) }

    @Test
    fun defaultTabsThenServerTabsWithBadgeAndSavedOrder() {
        signIn("u31", "t31", "s31")
        val sdk = Sdk.getInstance()
        sdk.registerHandler(Command.GET_NAVIGATION_APP_INFO) {
            GetNavigationAppInfoResponse.Builder()
                .main_navigation(listOf(
                    NavigationAppInfo.Builder().key("conversation").name("Chats").build(),
                    NavigationAppInfo.Builder().key("mail").build(),
                    // No module registers a page for this key, so the tab data drops it.
                    NavigationAppInfo.Builder().key("unknown_app").name("Unknown").build()
                ))
                .primary_count(2).build().encode()
        }
        sdk.registerHandler(Command.UPDATE_NAVIGATION_ORDER) { bytes ->
            saved = UpdateNavigationOrderRequest.ADAPTER.decode(bytes)
            UpdateNavigationOrderResponse.Builder().success(true).build().encode()
        }
        sdk.registerHandler(Command.MAIL_GET_THREAD_LIST) {
            MailGetThreadListResponse.Builder().threads(listOf(MailThreadItem.Builder().thread_id("t1").build())).build().encode()
        }
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        val bar = first.get().controller.bottomBar
        // The default tabs that a module registers a page for: the feed's, the calendar's and the documents' space.
        assertEquals(listOf("conversation", "calendar", "space"), bar.tabKeys())
        assertEquals(listOf("Messenger", "Calendar", "Docs"), bar.tabKeys().map { bar.getTabView(it)!!.getName().toString() })
        assertEquals("Messenger", first.get().pageTitle.text.toString())
        // A tap shows the tab's page.
        val pages = first.get().supportFragmentManager
        bar.getTabView("calendar")!!.performClick()
        waitUntil { pages.fragments.filterIsInstance<CalendarTabPageConfig.Page>().singleOrNull()?.dayView != null }
        bar.getTabView("space")!!.performClick()
        waitUntil { pages.fragments.singleOrNull() is SpaceHomeFragment }
        bar.getTabView("conversation")!!.performClick()
        waitUntil { pages.fragments.singleOrNull() is FeedFragment }

        first.get().controller.getTabController("conversation")!!.showCountBadge(120, 99, TabBadgeTone.STRONG)
        waitUntil { bar.getTabView("conversation")!!.badgeText() == "99+" }
        // The server's tabs are kept for the next start.
        waitUntil { first.get().tabDataManager.hasLocalTabData() }
        // The next start reads the tabs again (the app's stop handling is not exercised here).
        first.get().tabDataManager.resetTabInfo()

        // A mail notification's tap opens the main window on the mail tab, which shows the inbox.
        val second = Robolectric.buildActivity(MainActivity::class.java, MailModule.getInstance().mainDependency.mailTabIntent).setup().get()
        assertEquals(listOf("conversation", "mail"), second.controller.bottomBar.tabKeys())
        assertEquals("Chats", second.controller.bottomBar.getTabView("conversation")!!.getName().toString())
        assertEquals("mail", second.controller.currentTabKey)
        assertEquals("Email", second.pageTitle.text.toString())
        waitUntil { second.supportFragmentManager.fragments.filterIsInstance<MailTabPageConfig.Page>().singleOrNull()?.adapter?.itemCount == 1 }

        val editor = second.controller.openNavigationTabEditor()
        assertEquals(editor, second.editor)
        (editor as NavigationTabEditorView).doneButton.performClick()
        waitUntil { saved != null && second.editor == null }
        assertEquals(listOf("conversation", "mail"), saved!!.main_keys)
        assertNull(second.editor)
    }
}
