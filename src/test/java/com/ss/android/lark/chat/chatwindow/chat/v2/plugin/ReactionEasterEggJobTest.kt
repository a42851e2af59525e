/*
 * Runs the chat window's easter egg plugin against reaction events and counts how often the egg
 * plays by scanning logged analytics events. Before opening the window, the test signs a user in
 * and turns a feature gate on, waiting until the gate appears in that user's cache. It then sets a
 * config that allows only LOVE with a threshold of 3 and registers an emoji entity carrying a
 * fullscreen egg. Last, it writes the egg's resource file into the cache directory. A fake chats
 * handler reports every chat as a group. Reactions that fall short, or that come from another
 * chat, must show nothing; a later one in chat 7 must show the egg exactly once.
 */
package com.ss.android.lark.chat.chatwindow.chat.v2.plugin

import android.graphics.Bitmap
import android.os.Looper
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Chat
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.im.v1.MGetChatsRequest
import com.bytedance.lark.pb.im.v1.MGetChatsResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.chat.chatwindow.chat.menu.reaction.ReactionEventDispatcher
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chatwindow.ChatWindowActivity
import com.ss.android.lark.chatwindow.ChatWindowLauncher
import com.ss.android.lark.featuregating.FeatureGatingModule
import com.ss.android.lark.featuregating.manager.FeatureGatingManager
import com.ss.android.lark.im.base.ImResourceManager
import com.ss.android.lark.integrator.passport.PassportApiImpl
import com.ss.android.lark.newemoji.EasterEgg
import com.ss.android.lark.newemoji.EmojiEntity
import com.ss.android.lark.newemoji.EmojiMapManager
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.utils.ApiUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/** The chat window's reaction easter egg plugin: enough reactions of an easter egg emoji in a group play it. */
@RunWith(RobolectricTestRunner::class)
class ReactionEasterEggJobTest {
    /**
     * The application serves both for the launch intent and for the cache directory the egg file
     * is written to.
     */
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Sdk.getInstance().unregisterHandler(Command.MGET_CHATS)

    /**
     * Polls for up to ten seconds, advancing the main looper's clock by 50 ms each round so that
     * delayed posts run as well as ready ones.
     */
    private fun awaitThat(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /**
     * Counts shows by matching the event name inside messages logged under the AppLog tag, so it
     * depends on that log format.
     */
    private fun shown() = ShadowLog.getLogsForTag("AppLog").count { it.msg.contains("\"event\":\"im_reaction_easter_egg_show_view\"") }

    /**
     * Sends one LOVE reaction on message m1 in the given chat, with `others` user ids u1 onward as
     * its reactors. With others = 0 the range 1..0 is empty.
     */
    private fun react(chatId: String, others: Int) = ReactionEventDispatcher.dispatch(chatId,
        ReactionEventDispatcher.ReactionEvent("m1", chatId, Message.Type.TEXT,
            listOf(ReactionEventDispatcher.ReactionInfo(ReactionEventDispatcher.Reaction("LOVE"), (1..others).map { "u$it" }))), "LOVE")

    @Test
    fun theThirdLoveInAGroupPlaysTheEggButFewerOrAnotherChatDoNot() {
        // Sign-in reports through the callback, so the test waits on this flag; an error is
        // rethrown and fails the test.
        var signedIn = false
        (ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl).signIn(User().apply { userId = "1083"; tenantId = "t1083"; session = "s1083" },
            object : IGetDataCallback<TaskResult> {
                override fun onSuccess(data: TaskResult) {
                    signedIn = true
                }

                override fun onError(err: ErrorResult) = throw err
            })
        awaitThat { signedIn }
        val gate = "messenger.message.corporate_3d_emoji"
        var polls = 0
        // The gate update is re-sent on every 50th poll (0, 50, 100 …), and the wait ends only
        // once this user's runtime cache lists the gate.
        awaitThat {
            if (polls++ % 50 == 0) FeatureGatingManager.getInstance().updateFeatureMap(mapOf(gate to true), "1083")
            FeatureGatingModule.getFeatureGatingService().getRuntimeFGSPCache("1083", "_normal_fg").contains(gate)
        }
        // Allows only LOVE and sets its threshold to 3.
        AppSettingStore.getInstance().updateSettings(mapOf("reaction_easter_egg_config" to """{"white_list":["LOVE"],"thresholds":{"LOVE":3}}"""))
        // A 1x1 bitmap is set on the entity before it is registered, so the emoji has an image.
        EmojiMapManager.updateEntities(listOf(EmojiEntity("LOVE", "img_love", EasterEgg("egg_love", EasterEgg.AnimationType.FULLSCREEN))
            .apply { setBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) }), emptyList())
        // Writes a placeholder file named after the egg id into the resource directory under the
        // cache, so the egg's resource exists on disk.
        File(File(app.cacheDir, ImResourceManager.getResourceDirName()), "egg_love").apply { parentFile!!.mkdirs(); writeText("{}") }

        // the server gives chat 7 as a group
        Sdk.getInstance().registerHandler(Command.MGET_CHATS) { bytes ->
            val ids = MGetChatsRequest.ADAPTER.decode(bytes).chat_ids
            // Every requested id, chat 8 included, is answered as a group chat.
            MGetChatsResponse(Entity.Builder().chats(ids.associateWith {
                Chat.Builder().type(Chat.Type.GROUP).build()
            }).build()).encode()
        }
        val intent = ChatWindowLauncher.getInstance().getIntent(app, ChatBundle.builder().chatId("7").build())
        val activity = Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
        // Runs pending main-thread work so the window is set up before any reactions arrive.
        shadowOf(Looper.getMainLooper()).idle()

        // Chat 7 has 1 reactor, below the threshold of 3; chat 8 has 5 but is not the open chat.
        // Neither may play the egg.
        react("7", others = 1)
        react("8", others = 5)
        // Advances the clock, lets background work run, then drains the looper again, so any show
        // event would already be logged before the test asserts there was none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, shown())

        // Two reactors on the same message in chat 7; the test expects this event to play the egg.
        react("7", others = 2)
        awaitThat { shown() > 0 }
        // Exactly one show means the egg played once for this event and the earlier events added
        // none.
        assertEquals(1, shown())
        assertTrue(activity.plugins.isNotEmpty())
    }
}
