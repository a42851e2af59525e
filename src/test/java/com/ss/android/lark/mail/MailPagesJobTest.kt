/*
 * Opens the mail pages through the routes the app uses, namely app links, MailFeedNavigator,
 * MailRouter, the contact dependency and the feed page, then checks what the pages show and what
 * they send back. Sdk handlers stand in for the server. Each test signs in its own user through
 * MailServer and loads accounts, then registers handlers that return encoded responses or decode
 * the request into a local variable asserted on later. Pages are built with Robolectric from the
 * intent the route started, so a test confirms both which activity a route asks for and what it
 * then shows. Rows and texts are read from view trees flattened by views, and results that arrive
 * later are waited for with awaitThat.
 */
package com.ss.android.lark.mail

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.Address
import com.bytedance.lark.pb.email.client.v1.FromViewMessageItem
import com.bytedance.lark.pb.email.client.v1.MailFromChangeResponse
import com.bytedance.lark.pb.email.client.v1.MailGetFromViewResponse
import com.bytedance.lark.pb.email.client.v1.MailGetMessageItemResponse
import com.bytedance.lark.pb.email.client.v1.Message
import com.bytedance.lark.pb.email.client.v1.MessageItem
import com.bytedance.lark.pb.email.client.v1.MailGetThreadListResponse
import com.bytedance.lark.pb.email.client.v1.MailManageStrangerRequest
import com.bytedance.lark.pb.email.client.v1.MailManageStrangerResponse
import com.bytedance.lark.pb.email.client.v1.MailThreadItem
import com.bytedance.lark.pb.email.client.v1.MailDismissAutoCleanOnboardResponse
import com.bytedance.lark.pb.email.client.v1.MailMutMultiLabelRequest
import com.bytedance.lark.pb.email.client.v1.MailMutMultiLabelResponse
import com.bytedance.lark.pb.email.client.v1.MailGetSettingResponse
import com.bytedance.lark.pb.email.client.v1.MailGetThreadResponse
import com.bytedance.lark.pb.email.v1.MailMultiThreadsChange
import com.bytedance.lark.pb.email.client.v1.Setting
import com.bytedance.i18n.claymore.PluginServiceLoader
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.api.IAppLinkHandlerExtension
import com.ss.android.lark.mail.impl.message.framework.MessageListActivity
import com.ss.android.lark.mail.impl.message.preload.MessagePreloader
import com.bytedance.lark.pb.email.client.v1.MailAddContactRequest
import com.bytedance.lark.pb.email.client.v1.MailAddContactResponse
import com.bytedance.lark.pb.email.client.v1.MailGetContactProfileResponse
import com.bytedance.lark.pb.email.client.v1.MailUpdateAccountRequest
import com.bytedance.lark.pb.email.client.v1.MailUpdateAccountResponse
import android.widget.RadioButton
import com.ss.android.lark.mail.impl.MailManager
import com.ss.android.lark.mail.impl.mailprofile.MailProfileActivity
import com.ss.android.lark.mail.impl.service.watchers.local.LocalChangeWatcher
import com.ss.android.lark.mail.impl.settings.subsetting.attachmentlocation.AttachmentLocationSetActivity
import com.ss.android.lark.mail.impl.message.view.StrangerMessageView
import com.ss.android.lark.mail.impl.message.view.NotifyMessageListView
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.MessageListIntenInfo
import com.ss.android.lark.mail.impl.router.MailRouter
import com.bytedance.lark.pb.feed.v1.AppFeedCardType
import com.bytedance.lark.pb.feed.v1.FeedEntityPreview
import com.bytedance.lark.pb.feed.v1.GetFeedCardsV4Response
import com.ss.android.lark.feed.app.refactor.FeedFragment
import com.ss.android.lark.main.app.MainActivity
import com.ss.android.lark.mail.impl.feed.MailFeedCard
import com.ss.android.lark.mail.impl.message.pageroute.intantinfo.FeedMessageListIntentInfo
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.home.threadlist.MailThreadListActivity
import com.ss.android.lark.mail.impl.home.threadlist.ThreadSwipeWatcher
import com.ss.android.lark.mail.impl.service.MailLabelManager
import com.ss.android.lark.mail.impl.settings.subsetting.threadswipe.ArchiveSwipeAction
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.page.StrangerListVerticalActivity
import com.ss.android.lark.mail.MailServer.awaitThat
import com.ss.android.lark.mail.impl.message.framework.tabcontainer.FeedMessageListActivity
import com.ss.android.lark.mail.impl.message.view.FeedMessageListView
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The mail pages, opened as the app opens them, on the server's data. */
@RunWith(RobolectricTestRunner::class)
class MailPagesJobTest {
    /**
     * The Robolectric application, used as the Context for routes and intents and as the owner of
     * the shadowed activity-start queue.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * No test here unregisters its own handlers, so every command they register is cleared after
     * each test, plus the account command; otherwise a later test on the shared Sdk would get an
     * earlier test's canned answers and write into its captured variables.
     */
    @After
    fun stop() = listOf(Command.MAIL_GET_ACCOUNT, Command.MAIL_GET_FROM_VIEW, Command.MAIL_GET_FEED_MESSAGE_ITEM,
        Command.MAIL_GET_THREAD_LIST, Command.MAIL_MANAGE_STRANGER,
        Command.MAIL_DISMISS_AUTO_CLEAN_ONBOARD, Command.MAIL_MOVE_MULTI_LABEL_REQUEST, Command.MAIL_GET_SETTING,
        Command.MAIL_GET_THREAD, Command.MAIL_GET_CONTACT_PROFILE, Command.MAIL_ADD_CONTACT, Command.MAIL_UPDATE_ACCOUNT,
        Command.GET_FEED_CARDS_V4)
        .forEach { Sdk.getInstance().unregisterHandler(it) }

    /**
     * Builds one unread external message item from the same sender, in its own thread t-<id> under
     * INBOX; the body repeats the subject and time becomes created_timestamp. Tests also reuse its
     * inner item as a thread's message.
     */
    private fun fromBob(id: String, subject: String, time: Long) = FromViewMessageItem.Builder()
        .item(MessageItem.Builder().message(Message.Builder().id(id).subject(subject).thread_id("t-$id")
            .from(Address.Builder().name("Bob").address("bob@example.org").is_external_user(true).build())
            .body_html("<p>$subject</p>").created_timestamp(time).build()).is_read(false).build())
        .thread_id("t-$id").label_ids(listOf("INBOX")).is_external(true).build()

    @Test
    fun aSendersCardShowsTheirMessagesAndANewOneComesAsABar() {
        // Signed in with mail.to_feed, as in the other feed-card test in this file.
        MailServer.signIn("31", "mail.to_feed")
        MailServer.loadAccounts()
        Sdk.getInstance().registerHandler(Command.MAIL_GET_FROM_VIEW) {
            // The server answers newest first (m2 at 2000, then m1 at 1000), while the page is
            // expected to show them oldest first.
            MailGetFromViewResponse(listOf(fromBob("m2", "Second", 2000), fromBob("m1", "First", 1000)), false).encode()
        }
        Sdk.getInstance().registerHandler(Command.MAIL_GET_FEED_MESSAGE_ITEM) {
            MailGetMessageItemResponse.Builder().feed_msg_item(fromBob("m3", "Third", 3000)).build().encode()
        }
        // The feed card's tap opens the page of the card's sender.
        MailFeedNavigator.openMessageList(app, "card-bob", "Bob bob@example.org", "31", false, "", "", false, null)
        // The page is built from the intent the navigator started, so a wrong target activity or
        // missing extras fail here.
        val page = Robolectric.buildActivity(FeedMessageListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val list = page.messageView as FeedMessageListView
        awaitThat { list.shownItems.size == 2 }
        assertEquals(listOf("First", "Second"), list.shownItems.map { it.message.subject })

        // The push tells card-bob of a new message m3; its full item comes from the feed message
        // handler, and the test expects it among the page's new-message tips.
        Sdk.getInstance().push(Command.MAIL_PUSH_FROM_CHANGE,
            MailFromChangeResponse("card-bob", listOf(MailFromChangeResponse.MessageMeta("m3", true, false, 3000L))).encode())
        awaitThat { list.newMessageForTips.isNotEmpty() }
        // single() also checks that m3 appears only once among the tips.
        assertEquals("Third", list.newMessageForTips.single().subject)
    }

    /**
     * Flattens a view tree depth-first with each parent before its children, so the first match of
     * a type is the earliest one in child order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * A thread under the STRANGER label with one sender address; time sets both the last-updated
     * and thread timestamps, so the order does not depend on which one a list reads.
     */
    private fun stranger(id: String, from: String, time: Long) = MailThreadItem.Builder().thread_id(id).subject("Hello from $from")
        .label_ids(listOf("STRANGER")).addresses(listOf(from)).last_updated_timestamp(time).thread_time(time).build()

    @Test
    fun theStrangerInboxListsItsSendersAndAllowsOne() {
        MailServer.signIn("32")
        MailServer.loadAccounts()
        Sdk.getInstance().registerHandler(Command.MAIL_GET_THREAD_LIST) {
            // s1 is older (1000) than s2 (2000), and is_last_page true marks this answer as the
            // whole list.
            MailGetThreadListResponse.Builder().threads(listOf(stranger("s1", "eve@example.net", 1000), stranger("s2", "mallory@example.net", 2000)))
                .is_last_page(true).build().encode()
        }
        var managed: MailManageStrangerRequest? = null
        Sdk.getInstance().registerHandler(Command.MAIL_MANAGE_STRANGER) {
            managed = MailManageStrangerRequest.ADAPTER.decode(it)
            // The response carries a session string; the test checks only the request.
            MailManageStrangerResponse("session").encode()
        }
        val page = Robolectric.buildActivity(StrangerListVerticalActivity::class.java).setup().get()
        // The page must hold exactly one RecyclerView, whose rows are the senders.
        val list = views(page.window.decorView).filterIsInstance<RecyclerView>().single()
        awaitThat {
            // RecyclerView adds row children only during layout, so each poll measures it and lays
            // it out at 320 by 1000 until both rows exist.
            list.measure(0, 0); list.layout(0, 0, 320, 1000)
            list.childCount == 2
        }
        // Newest first.
        val first = views(list.getChildAt(0))
        // Row 0 is s2 (2000), ahead of s1 (1000), and its first TextView holds the sender's
        // address.
        assertEquals("mallory@example.net", first.filterIsInstance<TextView>().first().text.toString())

        // The allow button is found by its localized text within row 0 only, so the click is for
        // s2.
        first.filterIsInstance<Button>().single { it.text == page.getString(com.ss.android.lark.jxlh.R.string.Mail_StrangerMail_Allow_Button) }.performClick()
        awaitThat { managed != null }
        assertEquals(MailManageStrangerRequest.ManageType.ALLOW, managed!!.manage_type)
        // The request names only the clicked row's thread and sender, not both strangers.
        assertEquals(listOf("s2"), managed!!.thread_ids)
        assertEquals(listOf("mallory@example.net"), managed!!.from_list)
    }

    /**
     * Registers a thread-list answer that holds the given threads as the whole list, opens the
     * list page for label, and returns once the adapter holds as many threads as were given.
     */
    private fun threadList(label: String, vararg threads: MailThreadItem): MailThreadListActivity {
        Sdk.getInstance().registerHandler(Command.MAIL_GET_THREAD_LIST) {
            MailGetThreadListResponse.Builder().threads(threads.toList()).is_last_page(true).build().encode()
        }
        val page = Robolectric.buildActivity(MailThreadListActivity::class.java, MailThreadListActivity.intent(app, label)).setup().get()
        awaitThat { page.adapter.getThreads().size == threads.size }
        return page
    }

    @Test
    fun theTrashTellsOfItsAutoCleanUntilTheUserDismissesIt() {
        MailServer.signIn("33")
        MailServer.loadAccounts()
        var dismissed = false
        Sdk.getInstance().registerHandler(Command.MAIL_DISMISS_AUTO_CLEAN_ONBOARD) {
            dismissed = true
            MailDismissAutoCleanOnboardResponse().encode()
        }
        // The trash list is opened with one thread, and the header checks below do not depend on
        // that thread's contents.
        val page = threadList("TRASH", stranger("d1", "old@example.net", 1000))
        val tips = views(page.window.decorView).filterIsInstance<TextView>()
        // The header is the onboarding text's parent view, and its visibility is what the test
        // follows.
        val header = tips.single { it.text == page.getString(com.ss.android.lark.jxlh.R.string.Mail_AutoClean_OnboardTips) }.parent as View
        awaitThat { header.visibility == View.VISIBLE }

        // tips was collected before the click, so the got-it button must already be in the tree
        // when the page opens.
        tips.single { it.text == page.getString(com.ss.android.lark.jxlh.R.string.Mail_AutoClean_GotIt) }.performClick()
        // Both must hold: the dismiss request reached the server, and the header was hidden with
        // GONE, not just INVISIBLE.
        awaitThat { dismissed && header.visibility == View.GONE }
    }

    @Test
    fun aRefreshWhileMoreMailRemainsDoesNotSayThereIsNoNewMail() {
        MailServer.signIn("1406")
        MailServer.loadAccounts()
        Sdk.getInstance().registerHandler(Command.MAIL_GET_THREAD_LIST) {
            // is_last_page false: the server says more mail remains after this page.
            MailGetThreadListResponse.Builder().threads(listOf(stranger("p1", "dave@example.com", 1000))).is_last_page(false).build().encode()
        }
        val page = Robolectric.buildActivity(MailThreadListActivity::class.java, MailThreadListActivity.intent(app, "INBOX")).setup().get()
        awaitThat { page.adapter.getThreads().size == 1 }
        // The refresh layout's first child holds the tip, and single() requires exactly one
        // TextView in it.
        val tip = views(page.refreshLayout.getChildAt(0)).filterIsInstance<TextView>().single()

        // the user pulls the list down; the server answers and more mail remains
        page.refreshLayout.startRefresh()
        awaitThat { tip.visibility == View.VISIBLE }
        // The tip is shown but its text is empty, so no "no new mail" message appears while pages
        // remain.
        assertEquals("", tip.text.toString())
    }

    @Test
    fun archivingARowMovesItsThreadOutOfTheInbox() {
        MailServer.signIn("34")
        MailServer.loadAccounts()
        var moved: MailMutMultiLabelRequest? = null
        Sdk.getInstance().registerHandler(Command.MAIL_MOVE_MULTI_LABEL_REQUEST) {
            moved = MailMutMultiLabelRequest.ADAPTER.decode(it)
            MailMutMultiLabelResponse.Builder().build().encode()
        }
        val page = threadList("INBOX", stranger("i1", "carol@example.com", 1000))
        val thread = page.adapter.getThreads().single()
        // The action is given the current label entity and the row's thread before it is handed to
        // the watchers.
        val archive = ArchiveSwipeAction().apply { initAction(MailLabelManager.getInstance().getCurrentEntity(), thread) }
        // The row's swipe menu tells the watchers which action was chosen.
        Watchers.of(ThreadSwipeWatcher::class.java).onSwipeActionChanged(thread, archive)

        // The move request is sent after the watchers are told, so the test waits for the captured
        // request.
        awaitThat { moved != null }
        assertEquals(listOf("i1"), moved!!.thread_ids)
        assertEquals("INBOX", moved!!.from_label_id)
        // Archiving removes the thread from INBOX by adding ARCHIVED, and no other label is added.
        assertEquals(listOf("ARCHIVED"), moved!!.add_label_ids)
    }

    @Test
    fun aNotificationsLinkPreloadsItsThreadAndOpensIt() {
        MailServer.signIn("35")
        MailServer.loadAccounts()
        // Settings report conversation mode on, the mode in which this thread is opened and
        // checked.
        Sdk.getInstance().registerHandler(Command.MAIL_GET_SETTING) {
            MailGetSettingResponse.Builder().setting(Setting.Builder().enable_conversation_mode(true).build()).build().encode()
        }
        Sdk.getInstance().registerHandler(Command.MAIL_GET_THREAD) {
            MailGetThreadResponse.Builder().thread_id("t9").subject("Plans").label_ids(listOf("INBOX"))
                .message_items(listOf(fromBob("m9", "Plans", 9000).item)).build().encode()
        }
        // Looks up the one app-link handler for the notification path across all extensions, as
        // the module tests do.
        val link = PluginServiceLoader.loadAll(IAppLinkHandlerExtension::class.java).asSequence()
            .mapNotNull { it.getHandlers(app)["/client/mail/forward_to_notification"] }.single()
        // The link names thread t9, message m9, label INBOX and account A.
        link.handle(app, AppLink("lark://client/mail/forward_to_notification?thread_id=t9&message_id=m9&label_id=INBOX&account_id=A"))

        // Both must happen: the preloader holds thread t9, and an activity start is queued; peek
        // leaves that start in the queue for the next line.
        awaitThat { MessagePreloader.getInstance().loader.getPreLoadInfo("t9")?.thread != null && shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        // The start targets the message list page, not the main page.
        assertEquals(MessageListActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(MessageListActivity::class.java, started).setup().get()
        // Messages render after setup returns, so the test waits for shown items.
        awaitThat { page.messageView!!.shownItems.isNotEmpty() }
        assertEquals(listOf("m9"), page.messageView!!.shownItems.map { it.message.id })
    }

    @Test
    fun aSendersProfileShowsTheirCompanyAndAddsThemToTheContacts() {
        MailServer.signIn("36")
        MailServer.loadAccounts()
        Sdk.getInstance().registerHandler(Command.MAIL_GET_CONTACT_PROFILE) {
            MailGetContactProfileResponse.Builder().name("Bob Stone").company("Stone & Co").is_friend(false).build().encode()
        }
        var added: MailAddContactRequest? = null
        Sdk.getInstance().registerHandler(Command.MAIL_ADD_CONTACT) {
            added = MailAddContactRequest.ADAPTER.decode(it)
            // Returns a user id for the new contact; the test reads only the request.
            MailAddContactResponse("u-bob").encode()
        }
        val told = mutableListOf<String>()
        // The page is expected to announce the added address to local change watchers, which are
        // unregistered in finally.
        val watcher = object : LocalChangeWatcher {
            override fun onContactAdded(address: String) {
                told += address
            }
        }
        Watchers.register(watcher)
        try {
            // The sender's name in a message page's title opens this.
            MailManager.getInstance().contactDependency.openContactProfile(app, null, "bob@example.org", "Bob")
            val page = Robolectric.buildActivity(MailProfileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            val company = page.findViewById<TextView>(com.ss.android.lark.jxlh.R.id.mail_profile_company)
            // The company text fills in only once the profile answer arrives.
            awaitThat { company.text == "Stone & Co" }

            // With is_friend false, the action button adds the contact; the request takes its
            // address from the opening call but its name from the profile answer, "Bob Stone"
            // rather than "Bob".
            page.findViewById<View>(com.ss.android.lark.jxlh.R.id.mail_profile_action_button).performClick()
            awaitThat { told.isNotEmpty() }
            assertEquals("bob@example.org", added!!.address)
            assertEquals("Bob Stone", added!!.name)
            // Exactly one announcement, and it is for the sender's address.
            assertEquals(listOf("bob@example.org"), told)
        } finally {
            Watchers.unregister(watcher)
        }
    }

    @Test
    fun choosingAttachmentsAboveTheTextUpdatesTheAccount() {
        MailServer.signIn("37")
        MailServer.loadAccounts()
        var update: MailUpdateAccountRequest? = null
        Sdk.getInstance().registerHandler(Command.MAIL_UPDATE_ACCOUNT) {
            update = MailUpdateAccountRequest.ADAPTER.decode(it)
            // Echoes the requested setting back, as an update that took effect.
            MailUpdateAccountResponse(update!!.setting).encode()
        }
        val page = Robolectric.buildActivity(AttachmentLocationSetActivity::class.java).setup().get()
        // The click on the top radio button is the only input, and the page sends the update by
        // itself.
        page.findViewById<RadioButton>(com.ss.android.lark.jxlh.R.id.mail_attachment_location_top).performClick()
        awaitThat { update != null }
        assertEquals(Setting.AttachmentLocation.TOP, update!!.setting.attachment_location)
        assertEquals(26, update!!.update_mask)
    }

    @Test
    fun aStrangersThreadOpensFromTheListWithTheSenderAboveIt() {
        MailServer.signIn("38")
        MailServer.loadAccounts()
        Sdk.getInstance().registerHandler(Command.MAIL_GET_THREAD) {
            MailGetThreadResponse.Builder().thread_id("s7").subject("Offer").label_ids(listOf("STRANGER"))
                .message_items(listOf(fromBob("m7", "Offer", 7000).item)).build().encode()
        }
        Sdk.getInstance().registerHandler(Command.MAIL_GET_THREAD_LIST) {
            MailGetThreadListResponse.Builder().threads(listOf(stranger("s7", "bob@example.org", 7000))).is_last_page(true).build().encode()
        }
        val strangers = Robolectric.buildActivity(StrangerListVerticalActivity::class.java).setup().get()
        val rows = views(strangers.window.decorView).filterIsInstance<RecyclerView>().single()
        awaitThat {
            rows.measure(0, 0); rows.layout(0, 0, 320, 1000)
            rows.childCount == 1
        }
        // Tapping the row is the only route to the thread here, and its started intent feeds the
        // page below.
        rows.getChildAt(0).performClick()

        val page = Robolectric.buildActivity(MessageListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The cast requires a STRANGER thread to open in the stranger variant of the message view.
        val view = page.messageView as StrangerMessageView
        // The sender block above the thread becomes visible once the thread has loaded.
        awaitThat { view.strangerBlockBinding.root.visibility == View.VISIBLE }
        assertEquals("bob@example.org", view.strangerBlockBinding.addressText.text.toString())
        // Both the block's text and fromStrList name the one sender.
        assertEquals(listOf("bob@example.org"), view.fromStrList)
    }

    @Test
    fun aMailCardInTheFeedOpensItsSendersMessages() {
        // Registered before signIn, so the answer is in place whenever the feed first asks for
        // cards.
        Sdk.getInstance().registerHandler(Command.GET_FEED_CARDS_V4) {
            GetFeedCardsV4Response.Builder().previews(listOf(FeedEntityPreview.Builder().feed_id("card-carol").name("Carol").is_remind(false).digest("Re: contract")
                .app_feed_card_data(FeedEntityPreview.AppFeedCardData.Builder().type(AppFeedCardType.MAIL).build()).build())).next_cursor(0L).build().encode()
        }
        MailServer.signIn("39", "mail.to_feed")
        MailServer.loadAccounts()
        // The feed page packs and shows the card with what its card registry finds for mail: the name, the server's digest and the muted card's mark.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The feed fragment may be added after MainActivity setup returns, hence the wait.
        awaitThat { main.supportFragmentManager.fragments.any { it is FeedFragment } }
        val feed = main.supportFragmentManager.fragments.filterIsInstance<FeedFragment>().single()
        val list = feed.requireView().findViewById<RecyclerView>(com.ss.android.lark.jxlh.R.id.feed_list)
        awaitThat { list.childCount == 1 }
        // The single card must be of the mail type, not a generic card.
        assertTrue(feed.viewModel.cards.value!!.single() is MailFeedCard)
        val row = list.getChildAt(0) as ViewGroup
        // Children are read by position: 1 holds the name, 3 the digest and 4 the mark, which must
        // be visible because is_remind is false.
        assertEquals("Carol", (row.getChildAt(1) as TextView).text.toString())
        assertEquals("Re: contract", (row.getChildAt(3) as TextView).text.toString())
        assertEquals(View.VISIBLE, row.getChildAt(4).visibility)

        // The tap starts the sender's message page from the main activity, so the start is read
        // from that activity's shadow, not the application's.
        row.performClick()
        awaitThat { shadowOf(main).peekNextStartedActivity() != null }
        val started = shadowOf(main).nextStartedActivity
        assertEquals(FeedMessageListActivity::class.java.name, started.component!!.className)
        // The intent info travels as a Serializable extra under EXTRA_INTENT_INFO and carries the
        // card's name as its display name.
        val info = started.getSerializableExtra(MessageListActivity.EXTRA_INTENT_INFO) as FeedMessageListIntentInfo
        assertEquals("Carol", info.displayName)
    }

    @Test
    fun aMessageMovedOutOfTheOpenThreadLeavesItsPage() {
        MailServer.signIn("1405")
        MailServer.loadAccounts()
        // A copy-on-write list lets the handler read it while the test removes from it; each
        // answer is built from its contents at that moment.
        val messages = java.util.concurrent.CopyOnWriteArrayList(listOf(fromBob("m12", "Plan", 1200).item, fromBob("m13", "Prize", 1300).item))
        Sdk.getInstance().registerHandler(Command.MAIL_GET_THREAD) {
            MailGetThreadResponse.Builder().thread_id("t12").subject("Plan").label_ids(listOf("INBOX")).message_items(messages).build().encode()
        }
        // Opens thread t12 at message m12 under INBOX, so both messages are expected on the page.
        MailRouter.openMessageList(app, MessageListIntenInfo("INBOX", "t12", "m12", 1, "inbox"), 1)
        val page = Robolectric.buildActivity(MessageListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        awaitThat { page.messageView!!.shownItems.size == 2 }

        // the second message moves to spam, and the server tells of the thread's change
        messages.removeAt(1)
        // The push names only thread t12 under INBOX, not the message that left, so the page can
        // drop m13 only by asking the handler for the thread again.
        Sdk.getInstance().push(Command.MAIL_PUSH_MULTI_THREADS_CHANGE,
            MailMultiThreadsChange(mapOf("INBOX" to MailMultiThreadsChange.AffectedThreads(listOf("t12"), true)), false, null).encode())
        awaitThat { page.messageView!!.shownItems.size == 1 }
        // m12 stays and the removed second message is gone.
        assertEquals(listOf("m12"), page.messageView!!.shownItems.map { it.message.id })
    }

    @Test
    fun aNotifyPageIsTheNotifyListAndShowsItsThread() {
        MailServer.signIn("1404")
        MailServer.loadAccounts()
        Sdk.getInstance().registerHandler(Command.MAIL_GET_THREAD) {
            MailGetThreadResponse.Builder().thread_id("n1").subject("Digest").label_ids(listOf("INBOX"))
                .message_items(listOf(fromBob("m11", "Digest", 1100).item)).build().encode()
        }
        // NOTIFY_TYPE selects the notify list, and 7 is the thread type that is read back below.
        MailRouter.openMessageList(app, MessageListIntenInfo("INBOX", "n1", "m11", MessageListActivity.NOTIFY_TYPE, "notification"), 7)
        val page = Robolectric.buildActivity(MessageListActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The cast requires this route to open the notify variant of the message view.
        val view = page.messageView as NotifyMessageListView
        awaitThat { view.shownItems.isNotEmpty() }
        // The thread type given to the router reaches the view unchanged.
        assertEquals(7, view.threadType)
        assertEquals(listOf("m11"), view.shownItems.map { it.message.id })
    }
}
