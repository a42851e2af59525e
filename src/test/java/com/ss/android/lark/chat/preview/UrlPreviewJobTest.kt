/*
 * Tests UrlPreviewService.getPreviewByHangPoints against a GET_PREVIEW_BY_HANG_POINTS handler on
 * the shared Sdk instance. Result is the callback: success stores the map and failure stores the
 * error, and either one counts down a one-shot latch. await polls that latch while idling the main
 * looper, for at most five seconds. The success case checks that the request carried the hang
 * point's token and that the answer, keyed by preview id, is turned into the inline entity's
 * title, Android URL and icon key. The failure case has the handler throw ErrorResult and checks
 * that its code arrives through onError with no data.
 */
package com.ss.android.lark.chat.preview

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.PreviewHangPoint
import com.bytedance.lark.pb.basic.v1.UrlPreviewEntity
import com.bytedance.lark.pb.url.v1.GetPreviewByHangPointsRequest
import com.bytedance.lark.pb.url.v1.GetPreviewByHangPointsResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.preview.service.impl.UrlPreviewService
import com.ss.android.lark.export.entity.UrlCardPreviewEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** URL previews asked of the server stand-in by the hang points found in text. */
@RunWith(RobolectricTestRunner::class)
class UrlPreviewJobTest {
    /**
     * Removes the handler from the singleton so it does not leak into other tests.
     */
    @After
    fun tearDown() = Sdk.getInstance().unregisterHandler(Command.GET_PREVIEW_BY_HANG_POINTS)

    /**
     * The latch starts at one, so the first callback of either kind releases await.
     */
    private class Result : IGetDataCallback<Map<String, UrlCardPreviewEntity>> {
        val done = CountDownLatch(1)
        var data: Map<String, UrlCardPreviewEntity>? = null
        var error: ErrorResult? = null
        override fun onSuccess(data: Map<String, UrlCardPreviewEntity>?) {
            this.data = data
            done.countDown()
        }

        override fun onError(err: ErrorResult) {
            error = err
            done.countDown()
        }

        // On timeout await just returns, and the asserts then fail on the missing data or error.
        fun await() {
            // The error is handed over on the main thread, so the main looper is run while waiting.
            val end = System.currentTimeMillis() + 5000
            // Waits in 20 ms slices and idles the main looper between them until the latch opens
            // or the deadline passes.
            while (!done.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
            }
        }
    }

    /**
     * One hang point with token t1, shared by both cases.
     */
    private val hangPoint = PreviewHangPoint.Builder().setUrl("https://example.com/doc").setPreviewToken("t1").build()

    @Test
    fun previewsOfTheHangPointsComeBackByPreviewId() = runBlocking {
        var asked: List<String>? = null
        Sdk.getInstance().registerHandler(Command.GET_PREVIEW_BY_HANG_POINTS) { bytes ->
            asked = GetPreviewByHangPointsRequest.ADAPTER.decode(bytes).hang_points.map { it.preview_token }
            val entity = UrlPreviewEntity.Builder().preview_id("p1").title("Design doc")
                .url("https://example.com/doc").icon_key("icon-1").build()
            // The map key p1 is the preview id the test reads back.
            GetPreviewByHangPointsResponse.Builder().preview_entity_map(mapOf("p1" to entity)).build().encode()
        }
        val result = Result()
        UrlPreviewService().getPreviewByHangPoints(listOf(hangPoint), result)
        result.await()

        assertEquals(listOf("t1"), asked)
        // getValue throws if no preview came back under p1.
        val preview = result.data!!.getValue("p1")
        assertEquals("Design doc", preview.inlineEntity.title)
        // The entity's URL comes back on the inline entity's url.android field.
        assertEquals("https://example.com/doc", preview.inlineEntity.url.android)
        assertEquals("icon-1", preview.inlineEntity.netIconKey)
    }

    @Test
    fun aFailedRequestReachesTheCallbackAsAnError() = runBlocking {
        // The handler fails instead of answering, with code 500.
        Sdk.getInstance().registerHandler(Command.GET_PREVIEW_BY_HANG_POINTS) { throw ErrorResult(500, "unavailable") }
        val result = Result()
        UrlPreviewService().getPreviewByHangPoints(listOf(hangPoint), result)
        result.await()

        assertEquals(500, result.error!!.code)
        // A failure must leave data unset.
        assertTrue(result.data == null)
    }
}
