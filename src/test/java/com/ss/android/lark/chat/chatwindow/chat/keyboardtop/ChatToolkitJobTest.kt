/*
 * Exercises the toolkit service that Rucket builds from its interface, with SDK handlers standing
 * in for the server. One blocking coroutine does three things in order. It pulls the chat's
 * toolkits, runs a toolkit action whose fake redirect echoes the request's ids, and then waits on
 * a push job while the test sends the push itself.
 */
package com.ss.android.lark.chat.chatwindow.chat.keyboardtop

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.ChatToolkit
import com.bytedance.lark.pb.im.v1.GetChatToolkitsRequest
import com.bytedance.lark.pb.im.v1.GetChatToolkitsResponse
import com.bytedance.lark.pb.im.v1.PushChatToolkitsResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.rucket.Rucket
import com.norriren.rucket.job.base.RucketJobResult
import com.ss.android.lark.chat.chatwindow.chat.keyboardtop.model.ChatToolkitService
import com.ss.android.lark.pb.im_oapi.ToolKitActionRequest
import com.ss.android.lark.pb.im_oapi.ToolKitActionResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The chat toolkit service as Rucket makes it: the chat's toolkits pulled and pushed, and a toolkit's action. */
@RunWith(RobolectricTestRunner::class)
class ChatToolkitJobTest {
    /**
     * Rucket builds the service from the interface; each of its methods returns a job that the
     * test runs with execute.
     */
    private val service = Rucket.getApi(ChatToolkitService::class.java)

    @After
    fun tearDown() {
        Sdk.getInstance().unregisterHandler(Command.GET_CHAT_TOOLKITS)
        // The action command belongs to a different protobuf package than the chat commands, hence
        // the fully qualified name.
        Sdk.getInstance().unregisterHandler(com.ss.android.lark.pb.improto.Command.TOOLKIT_ACTION)
    }

    @Test
    fun toolkitsArePulledAndPushedAndAnActionGivesItsRedirect() = runBlocking {
        Sdk.getInstance().registerHandler(Command.GET_CHAT_TOOLKITS) { bytes ->
            assertEquals("7", GetChatToolkitsRequest.ADAPTER.decode(bytes).chat_id)
            GetChatToolkitsResponse.Builder().toolkits(listOf(ChatToolkit.Builder().id("k1").name("Vote").build())).build().encode()
        }
        Sdk.getInstance().registerHandler(com.ss.android.lark.pb.improto.Command.TOOLKIT_ACTION) { bytes ->
            val request = ToolKitActionRequest.ADAPTER.decode(bytes)
            // The redirect is built from the request's own fields, so the assertion below proves
            // that toolkit_id and chat_id were sent as given.
            ToolKitActionResponse.Builder().redirect_url("app://toolkit/${request.toolkit_id}?chat=${request.chat_id}").build().encode()
        }

        val pulled = service.getChatToolkits(GetChatToolkitsRequest.Builder().chat_id("7").build()).execute()
        assertEquals(listOf("Vote"), (pulled as RucketJobResult.Success).value.toolkits.map { it.name })

        val action = service.toolkitAction(ToolKitActionRequest.Builder().chat_id("7").toolkit_id("k1").build()).execute()
        assertEquals("app://toolkit/k1?chat=7", (action as RucketJobResult.Success).value.redirect_url)

        // The push job runs in async so the test can send the push while the job is still waiting.
        val push = async { service.pushChatToolkits().execute() }
        // Gives the push job time to start listening before the push is sent.
        delay(200)
        Sdk.getInstance().push(Command.PUSH_CHAT_TOOLKITS, PushChatToolkitsResponse.Builder().chat_id("7")
            .toolkits(listOf(ChatToolkit.Builder().id("k2").name("Poll").build())).build().encode())
        val pushed = push.await()
        assertTrue(pushed is RucketJobResult.Success)
        // The pushed result must carry the toolkit from the push (Poll), not the earlier pull
        // (Vote).
        assertEquals("Poll", (pushed as RucketJobResult.Success).value.toolkits.single().name)
    }
}
