package com.ss.android.lark.maintab

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import com.bytedance.ee.bear.list.homepage.SpaceHomeFragment
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.navigation.GetNavigationAppInfoResponse
import com.bytedance.lark.pb.basic.v1.navigation.NavigationAppInfo
import com.bytedance.lark.pb.basic.v1.navigation.UpdateNavigationOrderRequest
import com.bytedance.lark.pb.basic.v1.navigation.UpdateNavigationOrderResponse
import com.bytedance.lark.pb.email.client.v1.Address
import com.bytedance.lark.pb.email.client.v1.MailGetSettingResponse
import com.bytedance.lark.pb.email.client.v1.MailGetThreadListResponse
import com.bytedance.lark.pb.email.client.v1.MailGetThreadRequest
import com.bytedance.lark.pb.email.client.v1.MailGetThreadResponse
import com.bytedance.lark.pb.email.client.v1.Message
import com.bytedance.lark.pb.email.client.v1.MessageItem
import com.bytedance.lark.pb.email.client.v1.Setting
import com.bytedance.lark.pb.email.client.v1.MailThreadItem
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.calendar.impl.wrapper.tabspec.CalendarTabPageConfig
import com.ss.android.lark.feed.app.refactor.FeedFragment
import com.ss.android.lark.dynamicconfig.service.impl.DynamicConfigManager
import com.ss.android.lark.mail.MailModule
import com.ss.android.lark.mail.MailServer
import com.ss.android.lark.mail.impl.message.framework.MessageListActivity
import com.ss.android.lark.mail.impl.lark.tab.MailTabPageConfig
import com.ss.android.lark.main.app.MainActivity
import com.ss.android.lark.maintab.export.TabBadgeTone
import com.ss.android.lark.maintab.view.bar.editor.NavigationTabEditorView
import com.ss.android.lark.notification.export.entity.Notice
import com.ss.android.lark.notification_api.NotificationApi
import com.ss.android.lark.search.signIn
import com.ss.android.lark.search.waitUntil
import com.ss.android.lark.utils.ApiUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The main window: default tabs with their titles and pages, then the server's on the next start,
 * opened on the tab its intent names; badges; saving the order; one main window, which a mail
 * notice's tap opens on the mail tab under the notice's thread (once: not again when the window is re-created); a
 * re-created window keeps its tab.
 */
@RunWith(RobolectricTestRunner::class)
class MainTabJobTest {
    private val app = RuntimeEnvironment.getApplication()
    private var saved: UpdateNavigationOrderRequest? = null

    @After
    fun stop() = listOf(Command.GET_NAVIGATION_APP_INFO, Command.UPDATE_NAVIGATION_ORDER, Command.MAIL_GET_THREAD_LIST,
        Command.MAIL_GET_ACCOUNT, Command.MAIL_GET_SETTING, Command.MAIL_GET_THREAD).forEach { Sdk.getInstance().unregisterHandler(it) }

    /**
     * Starts the main window with the intent as Android does for the manifest's launch mode: an
     * open single-task (or single-top, under a clear-top intent) window takes the intent; otherwise
     * a new window opens, and a clear-top intent finishes the open one.
     */
    private fun startMainWindow(intent: Intent, open: ActivityController<MainActivity>?): ActivityController<MainActivity> {
        val launchMode = app.packageManager.getActivityInfo(ComponentName(app, MainActivity::class.java), 0).launchMode
        if (open != null && launchMode != ActivityInfo.LAUNCH_MULTIPLE) return open.newIntent(intent)
        val window = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        if (open != null && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) open.pause().stop().destroy()
        return window
    }

    @Test
    fun aSecondStartKeepsOneMainWindowWhoseTabsSwitch() {
        signIn("u42", "t42", "s42")
        val first = startMainWindow(Intent(Intent.ACTION_MAIN).setClass(app, MainActivity::class.java), null)
        // Mail's way back to the main window (a feed card page's close).
        val window = startMainWindow(MailModule.getInstance().mainDependency.mainIntent, first).get()
        window.controller.bottomBar.getTabView("calendar")!!.performClick()
        waitUntil { window.supportFragmentManager.fragments.singleOrNull() is CalendarTabPageConfig.Page }
        assertEquals("calendar", window.controller.currentTabKey)
        assertSame(first.get(), window)
    }

    @Test
    fun aReCreatedMainWindowShowsTheTabItShowed() {
        signIn("u57", "t57", "s57")
        val window = startMainWindow(Intent(Intent.ACTION_MAIN).setClass(app, MainActivity::class.java), null)
        window.get().controller.bottomBar.getTabView("calendar")!!.performClick()
        waitUntil { window.get().supportFragmentManager.fragments.singleOrNull() is CalendarTabPageConfig.Page }
        // A configuration change re-creates the window.
        val recreated = window.recreate().get()
        waitUntil { recreated.controller.currentTabKey.isNotEmpty() }
        assertEquals("calendar", recreated.controller.currentTabKey)
        assertEquals("Calendar", recreated.pageTitle.text.toString())
    }

    @Test
    fun aMailNoticesTapShowsItsThreadOverTheMailTabWithAMainWindowOpenOrNot() {
        MailServer.signIn("4201")
        MailServer.loadAccounts()
        val sdk = Sdk.getInstance()
        sdk.registerHandler(Command.GET_NAVIGATION_APP_INFO) {
            GetNavigationAppInfoResponse.Builder().main_navigation(listOf(NavigationAppInfo.Builder().key("conversation").build(),
                NavigationAppInfo.Builder().key("mail").build())).primary_count(2).build().encode()
        }
        sdk.registerHandler(Command.MAIL_GET_THREAD_LIST) { MailGetThreadListResponse.Builder().build().encode() }
        sdk.registerHandler(Command.MAIL_GET_SETTING) { MailGetSettingResponse.Builder().setting(Setting.Builder().enable_conversation_mode(true).build()).build().encode() }
        sdk.registerHandler(Command.MAIL_GET_THREAD) { bytes ->
            val thread = MailGetThreadRequest.ADAPTER.decode(bytes).thread_id
            MailGetThreadResponse.Builder().thread_id(thread).subject("Plans").label_ids(listOf("INBOX")).message_items(listOf(
                MessageItem.Builder().message(Message.Builder().id("m-$thread").subject("Plans").thread_id(thread)
                    .from(Address.Builder().name("Bob").address("bob@example.org").build()).body_html("<p>Plans</p>").created_timestamp(9000).build()).build()
            )).build().encode()
        }
        // The user's earlier main window kept the server's tabs, and was closed.
        val earlier = Robolectric.buildActivity(MainActivity::class.java).setup()
        MailServer.awaitThat { earlier.get().tabDataManager.hasLocalTabData() }
        earlier.pause().stop().destroy()
        val notices = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // A tap with no main window, then one with the window that the first tap opened.
        var window: ActivityController<MainActivity>? = null
        for (thread in listOf("th-7", "th-8")) {
            ApiUtils.getApi(NotificationApi::class.java)!!.pushNotice(Notice().apply {
                type = 7
                messageId = "m-$thread"
                title = "Bob"
                content = "Plans"
                key = "https://${DynamicConfigManager.getInstance().getDomain("applink")}/client/mail/forward_to_notification" +
                    "?thread_id=$thread&message_id=m-$thread&label_id=INBOX&account_id=A"
            })
            notices.getNotification(7 * 100000 + "m-$thread".hashCode() % 100000).contentIntent.send()
            val main = startMainWindow(shadowOf(app).nextStartedActivity, window).also { window = it }.get()
            MailServer.awaitThat { main.controller.currentTabKey == "mail" && shadowOf(app).peekNextStartedActivity() != null }
            val started = shadowOf(app).nextStartedActivity
            assertEquals(MessageListActivity::class.java.name, started.component!!.className)
            val page = Robolectric.buildActivity(MessageListActivity::class.java, started).setup().get()
            MailServer.awaitThat { page.messageView!!.shownItems.isNotEmpty() }
            assertEquals(listOf("m-$thread"), page.messageView!!.shownItems.map { it.message.id })
        }
        // A configuration change re-creates the window: it doesn't open the last thread again.
        val recreated = window!!.recreate().get()
        MailServer.awaitThat { recreated.controller.currentTabKey == "mail" }
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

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
