/*
 * Drives the mail module through the app's own entry points under Robolectric and checks each
 * outcome: the start-up log and init flag, account loading and switching, requests sent over
 * MailRustSender, pushes delivered to watchers, app-link handlers found through
 * PluginServiceLoader, offline and online notices, and the compose editor's start-up data. Tests
 * stand in for the server by registering a per-command handler on the Sdk singleton. Each handler
 * either turns request bytes into encoded response bytes or throws an ErrorResult. The @After
 * method unregisters the commands that tests here register without cleanup, and tests with other
 * commands remove them in finally blocks. Most tests call loadAccounts first, so account A is
 * current before anything that depends on the account runs, and asynchronous results are waited
 * for through awaitThat.
 */
package com.ss.android.lark.mail

import android.app.NotificationManager
import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.bytedance.i18n.claymore.PluginServiceLoader
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.email.client.v1.MailGetLabelsRequest
import com.bytedance.lark.pb.email.client.v1.MailGetLabelsResponse
import com.bytedance.lark.pb.email.client.v1.MailLabelChangePush
import com.bytedance.lark.pb.email.client.v1.MailGetMessageSuitableInfoResponse
import com.bytedance.lark.pb.email.client.v1.MailMutMultiLabelRequest
import com.bytedance.lark.pb.email.client.v1.MailMutMultiLabelResponse
import com.bytedance.lark.pb.email.client.v1.ProtocolConfig
import com.bytedance.lark.pb.email.client.v1.TripartiteProvider
import com.ss.android.lark.mail.impl.entity.OAuthArgCache
import com.ss.android.lark.mail.impl.model.OAuthArgCacheManager
import com.ss.android.lark.mail.impl.navigation.MailFeedNavigator
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.applink.AppLink
import com.ss.android.lark.applink.api.IAppLinkHandlerExtension
import com.ss.android.lark.biz.core.api.ICoreApi
import com.ss.android.lark.biz.core.api.UrlParams
import com.ss.android.lark.mail.impl.action.ComposeMailAction
import com.ss.android.lark.mail.impl.compose.ComposeWebService
import com.ss.android.lark.mail.impl.core.Watchers
import com.ss.android.lark.mail.impl.entity.MailAccountInfo
import com.ss.android.lark.mail.impl.service.AccountService
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.mail.impl.service.watchers.rustwatchers.LabelChangeWatcher
import com.ss.android.lark.mail.notification.offline.MailOfflineExtraParser
import com.ss.android.lark.mail.userscope.MailUserScopeHolder
import com.ss.android.lark.mail.userscope.rust.MailRustSender
import com.ss.android.lark.notification.export.entity.Notice
import com.ss.android.lark.notification.export.offline.IOfflineExtraParserExtension
import com.ss.android.lark.notification.export.offline.OfflineNotice
import com.ss.android.lark.notification_api.NotificationApi
import com.ss.android.lark.utils.ApiUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** The mail module as the app's start loads it: accounts, requests, pushes, links and notices. */
@RunWith(RobolectricTestRunner::class)
class MailModuleJobTest {
    /**
     * The Robolectric application, used as the Context for link handlers, URL opening and string
     * lookup, and as the owner of the shadowed activity-start queue.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Sdk is a shared singleton, so a handler left registered would answer the next test with this
     * test's canned bytes and write into its captured variables; MAIL_GET_LABELS and MAIL_RECALL
     * are registered here with no finally block, and the account command is cleared as well.
     */
    @After
    fun stop() = listOf(Command.MAIL_GET_ACCOUNT, Command.MAIL_GET_LABELS, Command.MAIL_RECALL)
        .forEach { Sdk.getInstance().unregisterHandler(it) }

    /**
     * Delegates to the shared MailServer helper; every asynchronous assertion in this class waits
     * through it instead of reading a result right after the call.
     */
    private fun awaitThat(done: () -> Boolean) = MailServer.awaitThat(done)

    /**
     * Returns the loaded accounts; the next test shows they come back in order A, B with A made
     * current.
     */
    private fun loadAccounts() = MailServer.loadAccounts()

    @Test
    fun startLoadsTheMailModuleThroughItsRegistry() {
        // Start-up has already run when the test body starts, so the log holds the launch task's
        // entry; the trailing comma in the prefix accepts any fields after the name but rejects a
        // longer name that merely starts with InitMailModuleTask.
        val ran = ShadowLog.getLogsForTag("LaunchTask").map { it.msg }
        assertTrue(ran.any { it.startsWith("Task execute, name=InitMailModuleTask,") })
        assertTrue(MailModule.isInitialized())
    }

    @Test
    fun accountsLoadThroughTheSdkAndTheSelectedOneIsCurrent() {
        assertEquals(listOf("A", "B"), loadAccounts().map { it.accountId })
        assertEquals("A", AccountService.getInstance().accountId)
        // The primary address follows the current account, so it is A's address, not B's.
        assertEquals("A@example.com", AccountService.getInstance().primaryAddress.address)
    }

    @Test
    fun anAnswerThatArrivesAfterAnAccountSwitchIsRefused() {
        loadAccounts()
        // The handler runs while the labels request for A is in flight, so switching to B inside
        // it reproduces an answer arriving for an account that is no longer current.
        Sdk.getInstance().registerHandler(Command.MAIL_GET_LABELS) {
            // The user switches to account B while the request for A is on its way.
            AccountService.getInstance().switchAccount("B", object : IGetDataCallback<MailAccountInfo> {
                override fun onSuccess(data: MailAccountInfo) {}
                override fun onError(err: ErrorResult) {}
            })
            // A valid empty response is returned, so the refusal checked below comes from the
            // account change and not from a server error.
            MailGetLabelsResponse.Builder().build().encode()
        }
        var error: ErrorResult? = null
        MailRustSender.sendAsync(Command.MAIL_GET_LABELS, MailGetLabelsRequest.Builder(), object : IGetDataCallback<MailGetLabelsResponse> {
            // Delivering this answer would hand A's data to a caller after the switch to B, so
            // reaching success fails the test.
            override fun onSuccess(data: MailGetLabelsResponse) = throw AssertionError("answer for the old account")
            override fun onError(err: ErrorResult) {
                error = err
            }
        }, MailGetLabelsResponse.ADAPTER)
        // sendAsync reports back through the callback, so the test waits until error has been set.
        awaitThat { error != null }
        // The message text is the only mark that tells this refusal apart from any other error.
        assertEquals("account change", error!!.message)
    }

    /**
     * Sends a recall command with a labels request body and returns whatever error the callback
     * has set by the time sendAsync returns; an error reported later is not seen, so a caller that
     * needs a later answer waits on the handler instead.
     */
    private fun recall(): ErrorResult? {
        var error: ErrorResult? = null
        MailRustSender.sendAsync(Command.MAIL_RECALL, MailGetLabelsRequest.Builder(), object : IGetDataCallback<MailGetLabelsResponse> {
            override fun onSuccess(data: MailGetLabelsResponse) {}
            override fun onError(err: ErrorResult) {
                error = err
            }
        }, MailGetLabelsResponse.ADAPTER)
        return error
    }

    @Test
    fun aThirdPartyAccountsBlockedCommandNeverReachesTheServer() {
        loadAccounts()
        // Counts how often the server side was reached; it must stay at one after the blocked
        // call.
        var asked = 0
        Sdk.getInstance().registerHandler(Command.MAIL_RECALL) {
            asked++
            MailGetLabelsResponse.Builder().build().encode()
        }
        // With account A the command reaches the handler; the returned error is ignored and the
        // test waits on the count instead.
        recall()
        awaitThat { asked == 1 }

        // onError rethrows, so a failed switch stops the test at once instead of leaving A
        // current.
        AccountService.getInstance().switchAccount("B", object : IGetDataCallback<MailAccountInfo> {
            override fun onSuccess(data: MailAccountInfo) {}
            override fun onError(err: ErrorResult) = throw err
        })
        // For account B the command is refused with this message, read straight from recall, so
        // the refusal has to be reported before sendAsync returns.
        assertEquals("block by third client", recall()!!.message)
        // Still one: the second recall never reached the handler.
        assertEquals(1, asked)
    }

    @Test
    fun theMailScopeBelongsToTheSignedInUser() {
        // Signing in sets the user for whom the mail scope and its components are built.
        MailServer.signIn("12")
        assertEquals("12", MailUserScopeHolder.getCurrentUserScope().userId)
        // The domain and storage components each hold their own account, and both must report the
        // same session user as the scope.
        assertEquals("12", MailUserScopeHolder.getDomainComponent().rust.account!!.currentSession().userId)
        assertEquals("12", MailUserScopeHolder.getStorageComponent().account!!.currentSession().userId)
    }

    @Test
    fun aLabelPushReachesTheLabelWatchers() {
        val changed = mutableListOf<String>()
        // Appends every delivered id across calls, so a duplicate delivery would make the list
        // longer than expected.
        val watcher = object : LabelChangeWatcher {
            override fun onLabelsChange(labelIds: List<String>) {
                changed += labelIds
            }
        }
        // Unregistered in finally, so the watcher does not receive pushes sent by later tests.
        Watchers.register(watcher)
        try {
            // The push enters as encoded bytes, as the server would send it, so the module must
            // decode it and route it to label watchers.
            Sdk.getInstance().push(Command.MAIL_PUSH_LABEL_CHANGE, MailLabelChangePush(listOf("INBOX", "SPAM")).encode())
            awaitThat { changed.isNotEmpty() }
            assertEquals(listOf("INBOX", "SPAM"), changed)
        } finally {
            Watchers.unregister(watcher)
        }
    }

    /**
     * Searches every app-link extension for a handler of this path; single() fails when no
     * extension, or more than one, claims it.
     */
    private fun mailLink(path: String) = PluginServiceLoader.loadAll(IAppLinkHandlerExtension::class.java).asSequence()
        .mapNotNull { it.getHandlers(app)[path] }.single()

    @Test
    fun theMailHomeLinkOpensTheMainPageAtTheMailTab() {
        loadAccounts()
        // opened as the program opens URLs: a link on the app-link domain goes to the mail's handler
        assertTrue(ApiUtils.getApi(ICoreApi::class.java).openUrl(app, "https://localhost/client/mail/home", UrlParams.newBuilder().build()))
        // The started intent is the main page, which the tab extra tells to select mail.
        val started = shadowOf(app).nextStartedActivity
        assertEquals("mail", started.getStringExtra("tab"))
    }

    @Test
    fun theBotsSpamLinkOfAMessageTheServerNoLongerHasSaysItCannotBeMarked() {
        loadAccounts()
        // Every lookup of the message fails, as if the server no longer had it; the error's code
        // and text are not what the test checks.
        Sdk.getInstance().registerHandler(Command.MAIL_GET_MESSAGE_SUITABLE_INFO) { throw ErrorResult(483, "gone") }
        try {
            // handle returns true because the link is accepted, even though the message turns out
            // to be gone; the outcome shows only as a toast.
            assertTrue(mailLink("/client/mail/bot/spam").handle(app, AppLink("lark://client/mail/bot/spam?thread_id=t1&message_id=m1&account_id=A")))
            // The toast appears only after the failed lookup returns, hence the wait.
            awaitThat { ShadowToast.getTextOfLatestToast() == app.getString(R.string.Mail_MailAssistant_NoExistCantSpam_Toast) }
        } finally {
            Sdk.getInstance().unregisterHandler(Command.MAIL_GET_MESSAGE_SUITABLE_INFO)
        }
    }

    @Test
    fun theBotsDeleteLinkTrashesTheMessageWithItsReplyDrafts() {
        loadAccounts()
        var moved: MailMutMultiLabelRequest? = null
        // The lookup reports the thread, its current label and one reply draft, and the delete
        // must carry each of these into the move request.
        Sdk.getInstance().registerHandler(Command.MAIL_GET_MESSAGE_SUITABLE_INFO) {
            MailGetMessageSuitableInfoResponse.Builder().thread_id("t1").label("INBOX")
                .delete_info(MailGetMessageSuitableInfoResponse.DeleteInfo.Builder().reply_draft_id(listOf("d1")).build()).build().encode()
        }
        Sdk.getInstance().registerHandler(Command.MAIL_MOVE_MULTI_LABEL_REQUEST) {
            // Captures the decoded move request; the test then waits for it to become non-null.
            moved = MailMutMultiLabelRequest.ADAPTER.decode(it)
            MailMutMultiLabelResponse.Builder().build().encode()
        }
        try {
            assertTrue(mailLink("/client/mail/bot/delete").handle(app, AppLink("lark://client/mail/bot/delete?thread_id=t1&message_id=m1&account_id=A")))
            awaitThat { moved != null }
            assertEquals(listOf("t1"), moved!!.thread_ids)
            assertEquals("INBOX", moved!!.from_label_id)
            assertEquals(listOf("TRASH"), moved!!.add_label_ids)
            // The link's message comes first and the lookup's reply draft after it, so trashing
            // the message also trashes the draft replying to it.
            assertEquals(listOf("m1", "d1"), moved!!.message_ids)
        } finally {
            listOf(Command.MAIL_GET_MESSAGE_SUITABLE_INFO, Command.MAIL_MOVE_MULTI_LABEL_REQUEST).forEach { Sdk.getInstance().unregisterHandler(it) }
        }
    }

    @Test
    fun anOAuthLinkWithAKnownStateOpensTheMailTabsLoginAndAnUnknownOneIsIgnored() {
        loadAccounts()
        val oauth = mailLink("/client/mail/oauth")
        // A state with no cached OAuth arguments is accepted but starts no activity.
        assertTrue(oauth.handle(app, AppLink("lark://client/mail/oauth?state=nobody&code=c0")))
        assertNull(shadowOf(app).nextStartedActivity)

        // Caches arguments under state s1, which makes the next link's state known.
        OAuthArgCacheManager.getInstance().putArgCache("s1", OAuthArgCache(TripartiteProvider.GMAIL, "A", false, ProtocolConfig.Protocol.IMAP))
        val url = "lark://client/mail/oauth?state=s1&code=c1"
        assertTrue(oauth.handle(app, AppLink(url)))
        val started = shadowOf(app).nextStartedActivity
        assertEquals("mail", started.getStringExtra("tab"))
        // The whole link and its state are handed to the mail tab, so its login can finish there.
        assertEquals(url, started.getStringExtra(MailFeedNavigator.EXTRA_OAUTH_URL))
        assertEquals("s1", started.getStringExtra(MailFeedNavigator.EXTRA_OAUTH_STATE))
    }

    @Test
    fun anOfflineMailNoticeGivesTheLinkToItsMessage() {
        // The offline payload puts the message id at the top level and the thread, label and
        // account inside extra.
        val json = JSONObject.parseObject("""{"message_id":"m1","extra":{"thread_id":"t1","label_id":"INBOX","account_id":"A"}}""")
        // Exactly one offline parser extension must declare the mail type, and the cast requires
        // it to be the mail parser.
        val parser = PluginServiceLoader.loadAll(IOfflineExtraParserExtension::class.java).asSequence()
            .single { it.parserType == "mail" }.getOfflineExtraParser(OfflineNotice(json, 0)) as MailOfflineExtraParser
        // The parser rebuilds the link in the order thread, message, label, account, which is the
        // same form the online notice below uses as its key.
        assertEquals("lark://client/mail/forward_to_notification?thread_id=t1&message_id=m1&label_id=INBOX&account_id=A", parser.getAppLink())
    }

    @Test
    fun anOnlineMailNoticeIsPostedAndOpensTheMailTab() {
        // The type and message id together decide the notification id, and the key is the link a
        // tap should open.
        val notice = Notice().apply {
            type = 7
            messageId = "42"
            title = "Bob"
            content = "Lunch at noon?"
            key = "lark://client/mail/forward_to_notification?thread_id=t1&message_id=42&label_id=INBOX&account_id=A"
        }
        ApiUtils.getApi(NotificationApi::class.java)!!.pushNotice(notice)

        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Example: "42".hashCode() is 52*31+50 = 1662, and 1662 % 100000 stays 1662, so the notice
        // is looked up under 7*100000+1662 = 701662.
        val posted = manager.getNotification(7 * 100000 + "42".hashCode() % 100000)
        assertNotNull(posted)
        assertEquals("Lunch at noon?", shadowOf(posted).contentText)
        // The tap intent carries the notice key as its data and the mail tab as its extra.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals("mail", tap.getStringExtra("tab"))
        assertEquals(notice.key, tap.dataString)
    }

    @Test
    fun theComposeEditorGetsItsStartUpDataOnceItListensAndTheAccountInItsConfig() {
        loadAccounts()
        val service = ComposeWebService.getInstance()
        // Each action gets a fresh id from the service, so listeners keyed by id do not mix across
        // actions.
        val action = ComposeMailAction("compose-${service.nextId()}")
        // The data is marked ready before anyone listens, and idling the main looper lets any
        // posted work finish first.
        service.setStartUpDataReady(action)
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // The editor page starts listening after the data was set: it gets it at once.
        val ready = mutableListOf<ComposeMailAction?>()
        // A listener added after the data is ready is called at once, with no second
        // setStartUpDataReady needed.
        service.addStartUpDataChanged(action.actionId, object : ComposeWebService.StartUpDataListener {
            override fun onDataReady(a: ComposeMailAction?) { ready += a }
            override fun onRenderHtmlReady(a: ComposeMailAction?) {}
            override fun onMailToReady(a: ComposeMailAction?) {}
        })
        // Exactly one call with the same action object: the ready data is neither missed nor
        // delivered twice.
        assertEquals(listOf<ComposeMailAction?>(action), ready)

        // The config reflects current account A for both the address and the account id, and
        // reports aigcEnabled as false.
        val config = JSONObject.parseObject(service.buildEditorConfigJson(true, false, false))
        assertEquals("A@example.com", config.getString("userAddress"))
        assertEquals("A", config.getString("accountId"))
        assertEquals(false, config.getJSONObject("fgList").getBoolean("aigcEnabled"))
    }
}
