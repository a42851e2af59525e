package com.ss.android.lark.integrator.core

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.im.v1.MGetMyAIExtensionBasicInfoRequest
import com.bytedance.lark.pb.im.v1.MGetMyAIExtensionBasicInfoResponse
import com.bytedance.lark.pb.im.v1.MyAIExtensionBasicInfo
import com.bytedance.lark.pb.im.v1.MGetMessagesRequest
import com.bytedance.lark.pb.im.v1.MGetMessagesResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.chat.chatwindow.biz.component.keyboard.ChatInputKeyboardPlugin
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.AudioContent
import com.ss.android.lark.chatthread.view.ChatThreadView
import com.ss.android.lark.chatthread.view.VoiceInputHandler
import com.ss.android.lark.featuregating.manager.FeatureGatingManager
import com.ss.android.lark.integrator.passport.PassportApiImpl
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.keyboard2.ImeWrapperView
import com.ss.android.lark.keyboard.keyboard2.InputKeyboardPanel
import com.ss.android.lark.keyboard.keyboard2.KeyboardContext
import com.ss.android.lark.keyboard.keyboard2.KeyboardMenu
import com.ss.android.lark.keyboard.keyboard2.KeyboardOverlay
import com.ss.android.lark.message.lynxcard.message.LynxCardViewHolder
import com.ss.android.lark.newemoji.EmojiEntity
import com.ss.android.lark.newemoji.EmojiMapManager
import com.ss.android.lark.passport.signinsdk_api.account.User
import com.ss.android.lark.passport_api.IPassportApi
import com.ss.android.lark.passportc.task.model.TaskResult
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.lark.widget.light.SpanParams
import com.ss.android.lark.widget.light.block.BlockSpanUtils
import com.ss.android.lark.widget.linked_emojicon.EmojiconSpanBuilder
import com.ss.android.lark.widget.myai_tool.MyAIToolSpanProcessor
import com.ss.android.lark.widget.myai_tool.MyAIToolsCotStatus
import com.ss.android.lark.widget.myai_tool.MyAIToolsInfo
import com.ss.android.lark.search.waitUntil
import com.ss.android.lark.widget.photopickernew.utils.AlbumUtils
import com.ss.android.lark.widget.thumb.AlbumThumb
import com.ss.android.lark.widget.richtext.RichText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.nio.ByteBuffer

/**
 * Chat pieces that no first-commit line calls, run through their own code: the thread page's voice
 * input (the first commit has no thread page), IMDependencyAdapter (nothing asks for IMDependency),
 * the Lynx card cell's translation (no cell shows it), the album's size rule (no album page asks it),
 * the emoji image loading (no emoji panel asks it) and the My AI tool label of rich text (no text
 * view registers its span processor).
 */
@RunWith(RobolectricTestRunner::class)
class ChatDirectRunTest {
    @After
    fun tearDown() = listOf(Command.MGET_MESSAGES, Command.GET_MY_AI_MGET_EXTENSION_BY_ID).forEach { Sdk.getInstance().unregisterHandler(it) }

    @Test
    fun aThreadRecordingKeptBySlidingIsSentPlainOnSendWithoutItsUploadId() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val context = KeyboardContext(activity).apply { chatId = "7"; threadId = "t1" }
        val keyboard = InputKeyboardPanel(activity, ImeWrapperView(activity), KeyboardMenu(activity),
            ChatInputKeyboardPlugin.ChatInputEditor(), context, KeyboardOverlay())
        val created = ArrayList<String?>()
        val sent = ArrayList<List<Any?>>()
        val presenter = object : ChatThreadView.Presenter {
            override fun createAudioMessage(chatId: String?, threadId: String?, fileName: String, cid: String): Message {
                created += listOf(chatId, threadId, fileName)
                return Message().apply { setId("a1"); setContent(AudioContent().apply { uploadId = "up1" }) }
            }

            override fun cancelAudio(messageId: String) {}

            override fun sendAudioMessage(message: Message?, localFileName: String?, cid: String?, fileType: Int, recognizedText: String?) {
                sent += listOf(message?.id, message?.getContent<AudioContent>()?.uploadId, localFileName, cid, fileType)
            }

            override fun sendAudioMessage(message: Message, audioText: String, localFileName: String?, cid: String, fileType: Int) {}

            override fun updateAudioData(message: Message?, sequenceId: Int, data: ByteBuffer, isFinish: Boolean, isRetry: Boolean,
                                         callback: IGetDataCallback<String>) {}

            override fun sendRichText(content: String, richText: RichText) {}
        }
        val view = ChatThreadView(activity, keyboard, presenter, ChatThreadView.InputView(keyboard.getPanel()!!.editText!!))
        val handler = VoiceInputHandler(view, Chat().apply { id = "7"; type = Chat.Type.TOPIC_GROUP })

        handler.onPrepareRecord("rec.opus", "c1", false, false)
        assertEquals(listOf("7", "t1", "rec.opus"), created)
        // kept by sliding: nothing is sent until the user sends it
        handler.onAudioRecorded("rec.opus", "c1", 2, true)
        Thread.sleep(200)
        assertTrue(sent.isEmpty())

        handler.onSendAudio()
        waitUntil { sent.isNotEmpty() }
        assertEquals(listOf(listOf("a1", null, "rec.opus", "c1", 2)), sent)
        view.release()
    }

    @Test
    fun aCardCellHoldsItsCardInTheWidthContainerAndShowsItsTranslationOnDemand() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = LynxCardViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity), activity.lifecycle, false, false, false)
        assertSame(holder, LynxCardViewHolder.from(holder.itemView))
        val container = LynxCardViewHolder.getOptContainer(holder.itemView)!!
        assertSame(holder.contentLayout, container.parent)
        assertEquals(1, container.childCount)

        holder.setTranslateVisible(activity, true)
        assertEquals(View.VISIBLE, holder.translateView.visibility)
        holder.setTranslateVisible(activity, false)
        assertEquals(View.GONE, holder.translateView.visibility)
    }

    @Test
    fun anAlbumImageOverTheSettingsSizeIsOversizedUnlessItIsAPreview() {
        AppSettingStore.getInstance().updateSettings(mapOf("album_image_setting" to """{"image_huge_size":1}"""))
        val big = File.createTempFile("album", ".jpg").apply { writeBytes(ByteArray(1024 * 1024 + 1)) }
        val small = File.createTempFile("album", ".jpg").apply { writeBytes(ByteArray(1024 * 1024)) }
        assertTrue(AlbumUtils.isOversized(AlbumThumb.AlbumImageInfo(big.path)))
        assertFalse(AlbumUtils.isOversized(AlbumThumb.AlbumImageInfo(small.path)))
        assertFalse(AlbumUtils.isOversized(AlbumThumb.AlbumImageInfo(big.path, preview = true)))
    }

    @Test
    fun anEmojisImageIsLoadedForItsWaiterOrItsFailureIsTold() {
        val app = RuntimeEnvironment.getApplication()
        val png = File(app.cacheDir, "smile.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        EmojiMapManager.updateEntities(emptyList(), listOf(EmojiEntity("T_SMILE", png.path, null), EmojiEntity("T_GONE", File(app.cacheDir, "none.png").path, null)))
        val results = HashMap<String, Any>()
        fun waiter(key: String) = object : IGetDataCallback<Boolean> {
            override fun onSuccess(data: Boolean?) {
                results[key] = data!!
            }

            override fun onError(err: ErrorResult) {
                results[key] = err
            }
        }
        val smile = waiter("T_SMILE")
        val gone = waiter("T_GONE")
        EmojiMapManager.loadImage(app, "T_SMILE", smile)
        EmojiMapManager.loadImage(app, "T_GONE", gone)
        waitUntil { results.size == 2 }
        assertEquals(true, results["T_SMILE"])
        assertTrue(EmojiMapManager.isLoaded("T_SMILE"))
        assertTrue(results["T_GONE"] is ErrorResult)
        assertFalse(EmojiMapManager.isLoaded("T_GONE"))
    }

    @Test
    fun aMyAIToolSpanShowsAPlaceholderUntilTheServerNamesTheToolThenItsLabel() {
        var signedIn = false
        (ApiUtils.getApi(IPassportApi::class.java) as PassportApiImpl).signIn(User().apply { userId = "1341"; tenantId = "t1341"; session = "s1341" },
            object : IGetDataCallback<TaskResult> {
                override fun onSuccess(data: TaskResult) {
                    signedIn = true
                }

                override fun onError(err: ErrorResult) = throw err
            })
        waitUntil { signedIn }
        var polls = 0
        waitUntil {
            if (polls++ % 50 == 0) FeatureGatingManager.getInstance().updateFeatureMap(mapOf("lark.my_ai.plugin" to true), "1341")
            // the gate's first read for a user is kept, so it is read once the user's gates hold it
            val gates = com.ss.android.lark.featuregating.service.manager.FeatureGatingManager.get()
            "lark.my_ai.plugin" in gates.getRuntimeFGSPCache("1341", "_normal_fg") && gates.isEnable("lark.my_ai.plugin")
        }
        Sdk.getInstance().registerHandler(Command.GET_MY_AI_MGET_EXTENSION_BY_ID) { bytes ->
            val ids = MGetMyAIExtensionBasicInfoRequest.ADAPTER.decode(bytes).extension_ids
            MGetMyAIExtensionBasicInfoResponse.Builder()
                .extension_list(ids.map { MyAIExtensionBasicInfo.Builder().id(it).name("Weather").build() }).build().encode()
        }
        val app = RuntimeEnvironment.getApplication()
        val tool = MyAIToolsInfo("tool-1", "run-1", MyAIToolsCotStatus.SUCCESS, null)

        val first = EmojiconSpanBuilder()
        MyAIToolSpanProcessor().process(app, first, tool, SpanParams("msg-1"))
        // (an answer that lands before the processor checks the cache adds the block after it)
        assertTrue(first.toString().startsWith(app.getString(R.string.MyAI_IM_UsedExtention_Text)))
        waitUntil { MyAIToolSpanProcessor.toolInfoCache["tool-1"] != null }

        val second = EmojiconSpanBuilder()
        MyAIToolSpanProcessor().process(app, second, tool, SpanParams("msg-1"))
        val label = second.getSpans(0, second.length, BlockSpanUtils.BlockSpan::class.java).single().getView(app)
        assertTrue(label.findViewById<TextView>(R.id.ai_label_text_v2).text.contains("Weather"))
    }

    @Test
    fun theAdapterLooksMessagesUpThroughTheChatService() {
        Sdk.getInstance().registerHandler(Command.MGET_MESSAGES) { bytes ->
            val ids = MGetMessagesRequest.ADAPTER.decode(bytes).message_ids
            MGetMessagesResponse(Entity.Builder().messages(ids.filter { it == "m1" }
                .associateWith { com.bytedance.lark.pb.basic.v1.Message(it, "c9") }).build()).encode()
        }
        val messages = IMDependencyAdapter().getMessageMap(listOf("m1", "m2"))
        assertEquals(setOf("m1"), messages.keys)
        assertEquals("c9", messages["m1"]!!.chatId)
        assertNull(messages["m2"])
    }
}
