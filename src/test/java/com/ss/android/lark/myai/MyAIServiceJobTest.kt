/*
 * Exercises the MyAIService that app start installs, with Sdk handlers answering its My AI
 * commands. One test checks the fetched chatter and the fields of a new-topic request. Another
 * signs two users in through MailServer and switches back to the first, checking whose AI is shown
 * and which user the last pull was made for. The last test checks that no onboarding page starts
 * while a user is signed out. stop() unregisters all three handlers after each test.
 */
package com.ss.android.lark.myai

import com.bytedance.lark.pb.basic.v1.AISceneObject
import com.bytedance.lark.pb.basic.v1.ChatContext
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.GetMyAIVisibilityResponse
import com.bytedance.lark.pb.im.v1.PullMyAIInfoResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.mail.MailServer
import com.ss.android.lark.mail.MailServer.awaitThat
import com.ss.android.lark.myai.export.MyAIService
import com.ss.android.lark.myai.onboarding.MyAIOnBoardingActivity
import com.ss.android.lark.passport.infra.service.UserSwitchService
import com.ss.android.lark.passport.signinsdk_api.feature.listener.user_switch.SwitchUserResult
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.dwarf.DependencyLocator
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.pb.office_ai.AIChatNewTopicRequest
import com.ss.android.lark.pb.office_ai.AIChatNewTopicResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.ConcurrentLinkedQueue

/** The My AI service that the app's start installs, answered by the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyAIServiceJobTest {
    /**
     * Unregistering after each test keeps one test's handlers from answering another test's calls.
     */
    @After
    fun stop() = listOf(Command.GET_MY_AI_VISIBILITY, Command.PULL_MY_AI_INFO, Command.AI_CHAT_NEW_TOPIC)
        .forEach { Sdk.getInstance().unregisterHandler(it) }

    @Test
    fun serviceFetchesTheChatterAndStartsNewTopics() = runBlocking {
        Sdk.getInstance().registerHandler(Command.PULL_MY_AI_INFO) {
            PullMyAIInfoResponse.Builder()
                .my_ai(PullMyAIInfoResponse.MyAI.Builder().id("9").name("My AI").avatar_key("ai").build())
                .build().encode()
        }
        // Captures the decoded new-topic request so its fields can be checked after createNewTopic
        // returns.
        var topic: AIChatNewTopicRequest? = null
        Sdk.getInstance().registerHandler(Command.AI_CHAT_NEW_TOPIC) {
            topic = AIChatNewTopicRequest.ADAPTER.decode(it)
            AIChatNewTopicResponse.Builder().session_id("s1").build().encode()
        }
        val service = MyAIService.getInstance()

        // The chatter's name is read from the my_ai block that the PULL_MY_AI_INFO handler
        // returns.
        assertEquals("My AI", service.fetchMyAIChatter(false).my_ai!!.name)
        val context = ChatContext.Builder().`object`(AISceneObject.Builder().object_type("doc").object_id("d1").build()).build()
        // The chat id is passed as text and sent as a number, so "42" arrives as chat_id 42L. The
        // context's object_id and scene id 7 are sent as given.
        service.createNewTopic("42", 0L, context, 7L)
        assertEquals(42L, topic!!.chat_id)
        assertEquals("d1", topic!!.chat_context!!.object_id)
        assertEquals(7L, topic!!.ai_scene_id)
        // A chat mode id of 0 is not a chat mode, so none is sent: it reads back as the default.
        assertEquals(0L, topic!!.ai_chat_mode_id)

        // A chat id that is not a number makes createNewTopic throw.
        assertThrows(Exception::class.java) { service.createNewTopic("not-a-number", null, context, null) }
        // assertThrows returns the exception, so Unit is needed to make the runBlocking lambda,
        // and with it the test method, return Unit.
        Unit
    }

    @Test
    fun aUserSwitchedBackToGetsTheirAIAgain() {
        // the server gives each user their own My AI
        val passport = ApiUtils.getApi(IPassportApi::class.java)
        val pulls = ConcurrentLinkedQueue<String>()
        // Every visibility query answers visible.
        Sdk.getInstance().registerHandler(Command.GET_MY_AI_VISIBILITY) { GetMyAIVisibilityResponse.Builder().visible(true).build().encode() }
        Sdk.getInstance().registerHandler(Command.PULL_MY_AI_INFO) {
            // Each pull records the user that passport reports at the moment of the pull. User "7"
            // gets "Aida", and any other user gets "Bolt".
            val id = passport.userId.also { id -> pulls.add(id) }
            val name = if (id == "7") "Aida" else "Bolt"
            PullMyAIInfoResponse.Builder().my_ai(PullMyAIInfoResponse.MyAI.Builder().id("ai$id").name(name).build()).build().encode()
        }
        // Yields an empty string while no AI info is present, so awaitThat keeps waiting rather
        // than failing on null.
        fun shown() = MyAIService.getInstance().getInfoProvider().getAiInfo().value?.name ?: ""

        MailServer.signIn("7", "lark.my_ai.main_switch")
        awaitThat { shown() == "Aida" }
        // a sign-in while another user is online switches to the new user
        MailServer.signIn("8", "lark.my_ai.main_switch")
        awaitThat { shown() == "Bolt" }
        // Clearing here leaves only the pulls made around and after the switch back for the final
        // check.
        pulls.clear()
        var switched: SwitchUserResult? = null
        val app = RuntimeEnvironment.getApplication()
        // onError rethrows the ErrorResult, which fails the test with the switch's own error.
        DependencyLocator.get(app, UserSwitchService::class.java).switchUser(app, "7", object : IGetDataCallback<SwitchUserResult> {
            override fun onSuccess(data: SwitchUserResult) {
                switched = data
            }

            override fun onError(err: ErrorResult) = throw err
        })
        // Waits for the switch callback before checking what is shown.
        awaitThat { switched != null }

        awaitThat { shown() == "Aida" }
        // a pull for the user switched away from may still be on its way; every pull after the switch is for "7"
        assertEquals("7", pulls.last())
    }

    @Test
    fun aUserWithMyAIOffIsNotShownTheOnboardingAsTheyLeave() {
        val app = RuntimeEnvironment.getApplication()
        MailServer.signIn("5")
        // Gets the service while user "5" is signed in, before the next sign-in replaces that
        // user.
        MyAiManager.getInstance().getMyAIService()
        // a sign-in while another user is online destroys that user
        MailServer.signIn("6")

        // generateSequence stops at the first null from nextStartedActivity, so this collects
        // every activity started so far.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.map { it.component?.className }.toList()
        assertFalse(started.contains(MyAIOnBoardingActivity::class.java.name))
    }
}
