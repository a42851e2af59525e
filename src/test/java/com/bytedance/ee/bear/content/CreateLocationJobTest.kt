/*
 * Checks that CreateLocationSelector.fetchDefaultCreatePosition sends a settings request through
 * the Sdk's SEND_HTTP command, returns the position from the answer and stores it under
 * "create_location" in the "platform" disk store. It also checks that an answer with a nonzero
 * code arrives as NetService.ServerErrorException and leaves the stored value alone.
 */
package com.bytedance.ee.bear.content

import com.bytedance.ee.bear.content.creation.location.CreateLocationSelector
import com.bytedance.ee.bear.contract.NetService
import com.bytedance.ee.bear.diskmanager.DiskManager
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.SendHttpRequest
import com.bytedance.lark.pb.basic.v1.SendHttpResponse
import com.bytedance.lark.sdk.Sdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The create-location selector: the default position through the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreateLocationJobTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun defaultCreatePositionIsFetchedFromTheServerAndKept() {
        val requests = mutableListOf<SendHttpRequest>()
        // This is a var because the handler reads it on every request, so changing it later
        // switches the next fetch to the error answer without registering the handler again.
        var answer = """{"code":0,"data":{"node_default_create_position":"my_document_library"}}"""
        Sdk.getInstance().registerHandler(Command.SEND_HTTP) {
            requests.add(SendHttpRequest.ADAPTER.decode(it))
            SendHttpResponse.Builder().http_status_code(200).json_body(answer).build().encode()
        }

        assertEquals("my_document_library", CreateLocationSelector.fetchDefaultCreatePosition().blockingFirst())
        assertEquals("my_document_library", DiskManager.getStore("platform").getString("create_location"))
        // single() also proves that the first fetch sent exactly one request.
        val request = requests.single()
        assertTrue(request.url, request.url!!.endsWith("/space/api/platform/common_setting/get/"))
        assertEquals("""{"scene":"node_default_create_position"}""", request.json_body)

        answer = """{"code":4,"msg":"no permission"}"""
        try {
            CreateLocationSelector.fetchDefaultCreatePosition().blockingFirst()
            fail("a failed answer gives a position")
        } catch (e: NetService.ServerErrorException) {
            assertEquals(4, e.code)
        }
        // The failed fetch must not overwrite the position that the successful fetch stored.
        assertEquals("my_document_library", DiskManager.getStore("platform").getString("create_location"))
    }
}
