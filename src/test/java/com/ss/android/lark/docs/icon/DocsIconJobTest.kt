/*
 * Checks the document icon path against a SEND_HTTP handler registered on the SDK, which answers
 * as the server would. DocsIconManager and MetaFetcher send their requests through that handler,
 * and DocMetaDataManager keeps, by token, the meta they store. One test checks that a bitmap
 * arrives and that the fetched meta is saved. Another checks that a fetch failing after its
 * subscriber disposed is only logged, and never reaches RxJava's global error handler. A third
 * checks how DocMetaUtil turns a URL's path segment into an icon type, including a segment mapped
 * later through the app settings.
 */
package com.ss.android.lark.docs.icon

import android.graphics.Bitmap
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.docs.icon.bitmap.DocsIconManager
import com.ss.android.lark.docs.icon.entity.DocsMetaInfo
import com.ss.android.lark.docs.icon.entity.IconShape
import com.ss.android.lark.docs.icon.fetch.MetaFetcher
import com.ss.android.lark.docs.icon.meta.DocMetaDataManager
import com.ss.android.lark.docs.icon.util.DocIconType
import com.ss.android.lark.docs.icon.util.DocMetaUtil
import com.ss.android.lark.search.awaitThat
import io.reactivex.plugins.RxJavaPlugins
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** Document icons: the meta fetched through the server stand-in, stored, and drawn. */
@RunWith(RobolectricTestRunner::class)
class DocsIconJobTest {
    init {
        RuntimeEnvironment.getApplication()
    }

    @Test
    fun iconIsDrawnAtOnceAndTheFetchedMetaIsStored() {
        // Set by the handler, so the test can check afterwards the URL the fetch built.
        var request: SendHttpRequest? = null
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) {
            request = SendHttpRequest.ADAPTER.decode(it)
            // The icon info is put into the data object as a JSON string, not as a nested object,
            // so the fetcher has to parse that string to find key 1F600 and version 3.
            val iconInfo = JSONObject().put("token", "tok1").put("obj_type", 22).put("type", 1)
                .put("key", "1F600").put("version", 3)
            val body = JSONObject().put("data", JSONObject().put("title", "Plan").put("icon_info", iconInfo.toString()))
            SendHttpResponse.Builder().json_body(body.toString()).build().encode()
        }
        val icons = mutableListOf<Bitmap>()

        // Only the type and token are given; the error callback rethrows, so a failed download
        // fails the test instead of being dropped.
        DocsIconManager.downloadBitmap(DocsMetaInfo(22, "tok1", null, null, null, null, null, 1, null), IconShape.SQUARE, null)
            .subscribe({ icons.add(it) }, { throw it })
        // The meta is stored off the test thread, so the test polls by token until the key from
        // the handler's answer shows up before it reads the version.
        awaitThat { DocMetaDataManager.getMetaInfo("tok1")?.iconKey == "1F600" }

        // Token and type must both reach the query, token first: token=tok1 then type=22.
        assertTrue(request!!.url.endsWith("/space/api/icon/pack/?token=tok1&type=22"))
        assertTrue(icons.isNotEmpty())
        assertEquals(3, DocMetaDataManager.getMetaInfo("tok1")!!.version)
    }

    @Test
    fun aFetchThatFailsAfterItsSubscriberLeftIsDropped() {
        val undelivered = mutableListOf<Throwable>()
        // Collects errors that RxJava could not hand to any subscriber; a failure raised after
        // dispose would land here.
        RxJavaPlugins.setErrorHandler { undelivered.add(it) }
        try {
            // Every SEND_HTTP request now fails.
            Sdk.getInstance().registerHandler(Command.SEND_HTTP) { throw Exception("offline") }

            // Disposed at once, so the failure comes when no subscriber is left.
            MetaFetcher.fetchMeta(DocsMetaInfo(22, "tok2", null, null, null, null, null, 1, null)).subscribe({}, {}).dispose()
            // Waiting for the fetcher's failure log proves that the failure really happened before
            // the list is checked.
            awaitThat { ShadowLog.getLogsForTag("DOCS_ICON_RustMetaFetcher").any { it.msg.startsWith("fetchMetaInfo fail") } }

            assertEquals(emptyList<Throwable>(), undelivered)
        } finally {
            // Restores RxJava's default handling so that the collecting handler does not outlive
            // this test.
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    @Test
    fun urlsAreParsedByTheDomainConfigsProductNames() {
        // A docx segment followed by the token gives the DOCX type, and the token is kept
        // unchanged.
        val docx = DocMetaUtil.parseUrlToDocsMetaInfo("https://docs.example/docx/AbCdEfGhIjKlMnOpQr")!!
        assertEquals(DocIconType.DOCX.value, docx.type)
        assertEquals("AbCdEfGhIjKlMnOpQr", docx.token)
        // A segment that names no known product gives null.
        assertNull(DocMetaUtil.parseUrlToDocsMetaInfo("https://docs.example/calendar/AbCdEfGhIjKlMnOpQr"))

        // After the settings map the segment base to bitable, the same parser takes base URLs and
        // types them as BITABLE.
        AppSettingStore.getInstance().updateSettings(mapOf("domain_config" to
            "{\"product_type_map\": {\"base\": \"bitable\"}}"))
        val base = DocMetaUtil.parseUrlToDocsMetaInfo("https://docs.example/base/AbCdEfGhIjKlMnOpQr")!!
        assertEquals(DocIconType.BITABLE.value, base.type)
    }
}
