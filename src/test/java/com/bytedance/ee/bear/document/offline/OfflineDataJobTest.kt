/*
 * Drives SetDataHandlerV2 directly with a two-page client-vars transfer for one document token,
 * then checks what OfflineStorage holds. hand() builds an OfflineTransferModelV2 for the given
 * page, version and data. It passes a callback that records the answer, polls until that answer
 * arrives, and parses it as JSON. The test stores pages 0 and 1 at version 5 and reads them back
 * from the database. It then sends page 0 at version 4 and expects code -2, with the stored
 * version still 5.
 */
package com.bytedance.ee.bear.document.offline

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bytedance.ee.bear.document.offline.base.datapage.OfflineTransferModelV2
import com.bytedance.ee.bear.document.offline.base.datapage.SetDataHandlerV2
import com.bytedance.ee.bear.document.offline.offlinestorage.OfflineStorage
import com.bytedance.ee.bear.jsbridge.BridgeCallback
import com.ss.android.lark.search.awaitSdkInit
import com.ss.android.lark.search.awaitThat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A document page hands its client vars over, page by page, to be kept for offline use. */
@RunWith(RobolectricTestRunner::class)
class OfflineDataJobTest {
    /**
     * The init block comes before the handler property, so the application exists and the SDK is
     * ready before SetDataHandlerV2 is built.
     */
    init {
        RuntimeEnvironment.getApplication()
        awaitSdkInit()
    }

    /**
     * One handler, built with false, serves all three calls of the test.
     */
    private val handler = SetDataHandlerV2(false)

    private fun hand(page: Int, version: Long, data: String): JSONObject {
        var answer: Any? = null
        handler.handle(OfflineTransferModelV2().apply {
            objToken = "doxcnOffline1"
            key = "doxcnOffline1_CLIENT_VARS"
            this.data = data
            this.page = page
            totalPage = 2
            type = 22
            this.version = version
        }, object : BridgeCallback {
            override fun onResult(result: Any?) {
                answer = result
            }
        })
        // The answer is set only from the callback, so it is polled for instead of being read
        // right after handle returns. A call that never answers keeps this wait going.
        awaitThat { answer != null }
        return JSON.parseObject(answer as String)
    }

    @Test
    fun pagesAreStoredAndOlderDataIsRefused() {
        val first = hand(0, 5, "{\"blocks\":1}")
        assertEquals(0, first.getIntValue("code"))
        assertEquals(0, first.getIntValue("page"))
        assertEquals(1, hand(1, 5, "{\"blocks\":2}").getIntValue("page"))
        val db = OfflineStorage.getDatabase()
        // Page 1 keeps its own data under the same token and key, so pages are stored per page
        // index and do not overwrite each other.
        assertEquals("{\"blocks\":2}", db.queryResource("doxcnOffline1", "doxcnOffline1_CLIENT_VARS", 1)!!.data)
        assertEquals("webview", db.queryResource("doxcnOffline1", "doxcnOffline1_CLIENT_VARS", 0)!!.source)

        // data older than what is stored is refused and leaves the stored page as it was
        assertEquals(-2, hand(0, 4, "{\"blocks\":0}").getIntValue("code"))
        // The refused page 0 still holds version 5 from the first call, not the 4 that was
        // offered.
        assertEquals(5L, db.queryResource("doxcnOffline1", "doxcnOffline1_CLIENT_VARS", 0)!!.version)
    }
}
