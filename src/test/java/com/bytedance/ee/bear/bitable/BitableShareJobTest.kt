/*
 * Checks what Koin holds once the app's start has run. ShareProvider must be a
 * BitableShareService, which fetches the share meta through the SDK's HTTP command. The
 * DocumentBitableFactory must answer with the default document fragment and layout.
 */
package com.bytedance.ee.bear.bitable

import com.bytedance.ee.bear.bitable.card.viewmodel.share.ShareCardFactory
import com.bytedance.ee.bear.document.DefaultDocumentFragment
import com.bytedance.ee.bear.document.bitable.DocumentBitableFactory
import com.bytedance.ee.bear.share.ShareProvider
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.search.awaitSdkInit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The bitable share service and document provider that the start binds in Koin. */
@RunWith(RobolectricTestRunner::class)
class BitableShareJobTest {
    init {
        // Touching the application brings up the Robolectric app, so its start has begun before
        // the wait below.
        RuntimeEnvironment.getApplication()
        // the start's launch stages run off the test thread; the last one inits the SDK
        awaitSdkInit()
    }

    @Test
    fun shareMetaComesFromTheServerAndBitablesOpenInTheDefaultHostWithTheCoreOff() {
        val requests = mutableListOf<SendHttpRequest>()
        // The handler stands in for the server. It records each decoded request and answers every
        // one with status 200 and a body whose data title is Sales.
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) {
            requests.add(SendHttpRequest.ADAPTER.decode(it))
            SendHttpResponse.Builder().http_status_code(200).json_body("""{"code":0,"data":{"title":"Sales"}}""").build().encode()
        }
        val share = KoinJavaComponent.get(ShareProvider::class.java)
        assertTrue(share is BitableShareService)

        // blockingFirst waits for the meta on the test thread, so the request below has been made
        // by the time it returns.
        val meta = share.loadShareMeta("bascn1", "8", "share_panel").blockingFirst() as ShareCardFactory.ShareMeta
        assertEquals("Sales", meta.data.getString("title"))
        // single also checks that exactly one request went out. The url doubles as the failure
        // message, so a mismatch shows the actual query.
        assertTrue(requests.single().url, requests.single().url!!.contains("token=bascn1&type=8&source=share_panel"))
        assertFalse(share.isBitableEnabled())

        val factory = KoinJavaComponent.get(DocumentBitableFactory::class.java)
        assertEquals(DefaultDocumentFragment::class.java, factory.getFragmentClass())
        assertEquals(R.layout.document_fragment, factory.getLayoutId())
    }
}
