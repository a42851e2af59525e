/*
 * Checks the objects that Koin, the ApiUtils service table and PluginServiceLoader hand out for
 * the documents once the application's start has run. The init block creates the application and
 * waits for the SDK, so every test begins after the launch stages. One test looks up Koin bindings
 * and compares instances by identity to tell shared instances from ones made anew. Another picks
 * the offline notice parser extension whose parser type is doc. A third pushes a DocFeedNotice
 * through NotificationApi and reads the posted system notification from Robolectric's
 * NotificationManager shadow.
 */
package com.bytedance.ee.bear.lark

import android.app.NotificationManager
import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.bytedance.ee.bear.banner.BannerService
import com.bytedance.ee.bear.banner.BannerServiceImpl
import com.bytedance.ee.bear.DriveService
import com.bytedance.ee.bear.contract.ISecurityUtils
import com.bytedance.ee.bear.contract.SecurityContract
import com.bytedance.ee.bear.doc.DocServiceImpl
import com.bytedance.ee.bear.document.security.SecurityUtils
import com.bytedance.ee.bear.doc.service.DocService
import com.bytedance.ee.bear.drive.module.DriveServiceImpl
import com.bytedance.ee.bear.lark.notification.docfeed.offline.DocOfflineExtraParser
import com.bytedance.ee.bear.lark.notification.docfeed.entity.DocFeedNotice
import com.bytedance.ee.bear.list.core.ListDataSource
import com.bytedance.ee.bear.lynx.api.CCMLynxCardView
import com.bytedance.ee.bear.lynx.impl.lynxview.LynxCardViewImpl
import com.bytedance.ee.bear.middleground.comment.export.draft.CommentDraft
import com.bytedance.i18n.claymore.PluginServiceLoader
import com.ss.android.lark.notification.export.offline.IOfflineExtraParserExtension
import com.ss.android.lark.notification.export.offline.OfflineNotice
import com.ss.android.lark.notification_api.NotificationApi
import com.ss.android.lark.search.awaitSdkInit
import com.ss.android.lark.utils.ApiUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The documents' parts that the application's start joins: Koin modules and loader services. */
@RunWith(RobolectricTestRunner::class)
class DocsStartJobTest {
    init {
        RuntimeEnvironment.getApplication()
        // the start's launch stages run off the test thread; the last one inits the SDK
        awaitSdkInit()
    }

    @Test
    fun startLoadsTheDocumentsKoinModules() {
        val koin = org.koin.core.context.GlobalContext.get()
        // one banner service per qualifier
        val space = koin.get<BannerService>(named("space"))
        assertTrue(space is BannerServiceImpl)
        // A second lookup under the space qualifier returns the same instance, while the bitable
        // qualifier yields a different one.
        assertSame(space, koin.get<BannerService>(named("space")))
        assertNotSame(space, koin.get<BannerService>(named("bitable")))
        // drafts are made anew, the list data source is shared
        assertNotSame(KoinJavaComponent.get(CommentDraft::class.java), KoinJavaComponent.get(CommentDraft::class.java))
        assertSame(KoinJavaComponent.get(ListDataSource::class.java), KoinJavaComponent.get(ListDataSource::class.java))
        assertTrue(KoinJavaComponent.get(DocService::class.java) is DocServiceImpl)
        assertTrue(KoinJavaComponent.get(DriveService::class.java) is DriveServiceImpl)
        // the document module's security contract and the service table's ISecurityUtils
        assertTrue(KoinJavaComponent.get(SecurityContract::class.java) is SecurityUtils)
        assertTrue(ApiUtils.getApi(ISecurityUtils::class.java) is SecurityUtils)
        // a Lynx card is made for the context given with the lookup
        val app = RuntimeEnvironment.getApplication()
        // parametersOf hands the application to the binding, and the resulting card's context is
        // that same object.
        val card = koin.get<CCMLynxCardView> { parametersOf(app) } as LynxCardViewImpl
        assertSame(app, card.context)
    }

    @Test
    fun offlineNoticeOfTheDocumentsGoesToTheirParser() {
        // Exactly one of the loaded extensions reports parser type doc.
        val docs = PluginServiceLoader.loadAll(IOfflineExtraParserExtension::class.java).asSequence()
            .filter { it.parserType == "doc" }.toList()
        assertEquals(1, docs.size)
        // The notice wraps a JSON object with message_id m1 and is built with -1.
        val notice = OfflineNotice(JSONObject().fluentPut("message_id", "m1"), -1)
        val parser = docs[0].getOfflineExtraParser(notice) as DocOfflineExtraParser
        // The parser keeps the very notice it was made for.
        assertSame(notice, parser.notice)
    }

    @Test
    fun docFeedNoticeIsPostedAsASystemNotification() {
        val notice = DocFeedNotice().apply {
            type = 9
            messageId = "42"
            title = "Bob mentioned you"
            content = "in Quarterly plan"
            key = "https://docs.example.com/docx/doxcn42"
        }
        ApiUtils.getApi(NotificationApi::class.java)!!.pushNotice(notice)

        val app = RuntimeEnvironment.getApplication()
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The expected id is type * 100000 plus the message id's String hash mod 100000. The hash
        // of "42" is 52 * 31 + 50 = 1662, so the id is 900000 + 1662 = 901662.
        val posted = manager.getNotification(9 * 100000 + "42".hashCode() % 100000)
        assertNotNull(posted)
        assertEquals("Bob mentioned you", shadowOf(posted).contentTitle)
        // The notification's content intent carries the notice's key as its data string.
        assertEquals("https://docs.example.com/docx/doxcn42", shadowOf(posted.contentIntent).savedIntent.dataString)
    }
}
