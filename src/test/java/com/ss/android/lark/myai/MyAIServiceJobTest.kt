package com.ss.android.lark.myai

import com.bytedance.lark.pb.basic.v1.AISceneObject
import com.bytedance.lark.pb.basic.v1.ChatContext
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.PullMyAIInfoResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.myai.export.MyAIService
import com.ss.android.lark.pb.office_ai.AIChatNewTopicRequest
import com.ss.android.lark.pb.office_ai.AIChatNewTopicResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The My AI service that the app's start installs, answered by the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyAIServiceJobTest {
    @Test
    fun serviceFetchesTheChatterAndStartsNewTopics() = runBlocking {
        Sdk.getInstance().registerHandler(Command.PULL_MY_AI_INFO) {
            PullMyAIInfoResponse.Builder()
                .my_ai(PullMyAIInfoResponse.MyAI.Builder().id("9").name("My AI").avatar_key("ai").build())
                .build().encode()
        }
        var topic: AIChatNewTopicRequest? = null
        Sdk.getInstance().registerHandler(Command.AI_CHAT_NEW_TOPIC) {
            topic = AIChatNewTopicRequest.ADAPTER.decode(it)
            AIChatNewTopicResponse.Builder().session_id("s1").build().encode()
        }
        val service = MyAIService.getInstance()

        assertEquals("My AI", service.fetchMyAIChatter(false).my_ai!!.name)
        val context = ChatContext.Builder().`object`(AISceneObject.Builder().object_type("doc").object_id("d1").build()).build()
        service.createNewTopic("42", 0L, context, 7L)
        assertEquals(42L, topic!!.chat_id)
        assertEquals("d1", topic!!.chat_context!!.object_id)
        assertEquals(7L, topic!!.ai_scene_id)
        // A chat mode id of 0 is not a chat mode, so none is sent: it reads back as the default.
        assertEquals(0L, topic!!.ai_chat_mode_id)

        assertThrows(Exception::class.java) { service.createNewTopic("not-a-number", null, context, null) }
        Unit
    }
}
