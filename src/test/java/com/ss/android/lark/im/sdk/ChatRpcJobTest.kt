/*
 * Tests the chat API service of ImSdk against handlers registered on the Sdk object, each of which
 * takes request bytes and returns encoded response bytes or throws an ErrorResult. The
 * asynchronous enterChat path is checked through a latch-backed callback, the blocking
 * getChatLimitInfo path through its return value or thrown error. Handlers are registered inside
 * each test and removed in tearDown, because they live on the shared getInstance() object.
 */
package com.ss.android.lark.im.sdk

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.behavior.v1.EnterChatRequest
import com.bytedance.lark.pb.behavior.v1.EnterChatResponse
import com.bytedance.lark.pb.im.v1.GetChatLimitInfoRequest
import com.bytedance.lark.pb.im.v1.GetChatLimitInfoResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The chat RPCs of the IM SDK that the start sets up, answered by the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ChatRpcJobTest {
    @After
    fun tearDown() {
        Sdk.getInstance().unregisterHandler(Command.ENTER_CHAT)
        Sdk.getInstance().unregisterHandler(Command.GET_CHAT_LIMIT_INFO)
    }

    /**
     * Whichever of onSuccess or onError fires releases the latch, so await returns on success and
     * on error alike.
     */
    private class Result : IGetDataCallback<Any?> {
        val done = CountDownLatch(1)
        var data: Any? = null
        var error: ErrorResult? = null
        override fun onSuccess(data: Any?) {
            this.data = data
            done.countDown()
        }

        override fun onError(err: ErrorResult) {
            error = err
            done.countDown()
        }

        fun await() {
            // Waits about 5 seconds at most, idling the main looper after every 20 ms slice so
            // results posted to the main thread can arrive; on timeout it just returns and the
            // asserts fail on the empty fields.
            val end = System.currentTimeMillis() + 5000
            while (!done.await(20, TimeUnit.MILLISECONDS) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
            }
        }
    }

    @Test
    fun enteringAChatGoesToTheServerAndItsAnswerIsMappedForTheCaller() {
        var asked = 0
        Sdk.getInstance().registerHandler(Command.ENTER_CHAT) { bytes ->
            EnterChatRequest.ADAPTER.decode(bytes)
            // Decoding checks that the bytes are a valid EnterChatRequest; asked counts round
            // trips, so a repeated send would show as 2.
            asked++
            EnterChatResponse().encode()
        }
        val result = Result()
        // The lambda maps the response for the caller, so "entered" in data shows the mapper ran
        // after the server answered.
        ImSdk.service.chatApiService.enterChat(EnterChatRequest.Builder(), { "entered" }, result)
        result.await()

        assertEquals(1, asked)
        assertNull(result.error)
        assertEquals("entered", result.data)
    }

    @Test
    fun aRefusedRequestReachesTheCallbackOrTheSyncCallerAsAnError() {
        // A throwing handler makes the request fail; its code 403 must reach the callback's error
        // unchanged.
        Sdk.getInstance().registerHandler(Command.ENTER_CHAT) { throw ErrorResult(403, "no access") }
        val result = Result()
        ImSdk.service.chatApiService.enterChat(EnterChatRequest.Builder(), { "entered" }, result)
        result.await()
        assertEquals(403, result.error!!.errorCode)

        // The blocking calls answer with the server's response, or throw its error.
        Sdk.getInstance().registerHandler(Command.GET_CHAT_LIMIT_INFO) { GetChatLimitInfoResponse().encode() }
        assertNotNull(ImSdk.service.chatApiService.getChatLimitInfo(GetChatLimitInfoRequest.Builder()))
        // The second registration for the same command is expected to take over, so the next call
        // meets the error.
        Sdk.getInstance().registerHandler(Command.GET_CHAT_LIMIT_INFO) { throw ErrorResult(500, "down") }
        try {
            ImSdk.service.chatApiService.getChatLimitInfo(GetChatLimitInfoRequest.Builder())
            fail("the server's error should reach the caller")
        } catch (e: Exception) {
            // The error may come as the ErrorResult itself or wrapped as the cause; either way its
            // code must stay 500.
            assertEquals(500, (e as? ErrorResult ?: e.cause as ErrorResult).errorCode)
        }
    }
}
