/*
 * Runs several chat components directly against an in-process SDK whose command handlers each test
 * stubs. Each stub decodes the request protobuf, records it and encodes a canned response.
 * tearDown unregisters every command any test here registers, so stubs cannot answer a later
 * test's requests. Handlers record into lists under a lock, and the tests wait on those lists with
 * waitUntil because uploads and sends finish asynchronously. The covered pieces are the thread
 * page's voice input, the Lynx card cell, the album size rule, emoji image loading, the My AI tool
 * span and IMDependencyAdapter.
 */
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
import com.bytedance.lark.pb.im.v1.PutMessageRequest
import com.bytedance.lark.pb.im.v1.PutMessageResponse
import com.bytedance.lark.pb.media.v1.StartAudioUploadRequest
import com.bytedance.lark.pb.media.v1.StartAudioUploadResponse
import com.bytedance.lark.pb.media.v1.UploadAudioDataRequest
import com.bytedance.lark.pb.media.v1.UploadAudioDataResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.appsetting.api.AppSettingStore
import com.ss.android.lark.chat.chatwindow.biz.component.keyboard.ChatInputKeyboardPlugin
import com.ss.android.lark.chat.entity.chat.Chat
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
    /**
     * The list must cover every command registered below; a leftover handler would answer the next
     * test with this test's stubs.
     */
    @After
    fun tearDown() = listOf(Command.MGET_MESSAGES, Command.GET_MY_AI_MGET_EXTENSION_BY_ID, Command.START_AUDIO_UPLOAD,
        Command.UPLOAD_AUDIO_DATA, Command.PUT_MESSAGE).forEach { Sdk.getInstance().unregisterHandler(it) }

    @Test
    fun aThreadsRecordingGoesUpAsItIsRecordedAndIsSentWithItsTextOrPlainIntoTheThread() {
        // The three lists are written by the handlers under a lock on each list, and the test
        // reads them under the same lock.
        val starts = ArrayList<StartAudioUploadRequest>()
        val uploads = ArrayList<UploadAudioDataRequest>()
        val sent = ArrayList<PutMessageRequest>()
        val sdk = Sdk.getInstance()
        // Upload ids count the starts: the first start answers up-1 and the third answers up-3,
        // which is why the plain send is later expected to carry up-3.
        sdk.registerHandler(Command.START_AUDIO_UPLOAD) { bytes ->
            StartAudioUploadResponse.Builder().upload_id("up-" + synchronized(starts) { starts += StartAudioUploadRequest.ADAPTER.decode(bytes); starts.size }).build().encode()
        }
        sdk.registerHandler(Command.UPLOAD_AUDIO_DATA) { bytes ->
            val request = UploadAudioDataRequest.ADAPTER.decode(bytes).also { synchronized(uploads) { uploads += it } }
            // Echoing the request's sequence id lets the uploader match each answer to its chunk.
            UploadAudioDataResponse.Builder().sequence_id(request.sequence_id.toLong()).build().encode()
        }
        sdk.registerHandler(Command.PUT_MESSAGE) { bytes ->
            PutMessageResponse("m-" + synchronized(sent) { sent += PutMessageRequest.ADAPTER.decode(bytes); sent.size }).encode()
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The thread id t1 set here is what every upload start and every message is later checked
        // to carry.
        val context = KeyboardContext(activity).apply { chatId = "7"; threadId = "t1" }
        val keyboard = InputKeyboardPanel(activity, ImeWrapperView(activity), KeyboardMenu(activity),
            ChatInputKeyboardPlugin.ChatInputEditor(), context, KeyboardOverlay())
        // The input view wraps the keyboard panel's edit text, and the non-null assertions fail
        // early if the panel was not built.
        val view = ChatThreadView(activity, keyboard, ChatThreadView.InputView(keyboard.getPanel()!!.editText!!))
        // The chat's id matches the keyboard context's chatId, so both sides name chat 7.
        val handler = VoiceInputHandler(view, Chat().apply { id = "7"; type = Chat.Type.TOPIC_GROUP })

        // uploaded as it is recorded (for recognition), kept by sliding, then sent with the text the user kept
        handler.onPrepareRecord("rec.opus", "c1", true, false)
        // Each chunk is 320 bytes; the last argument marks the end, and the uploads are later
        // checked as sequence 0 (not the end) and sequence 1 (the end), both under up-1.
        handler.onUpdateAudio(ByteBuffer.wrap(ByteArray(320) { 1 }), 160, 0.0, false)
        handler.onUpdateAudio(ByteBuffer.wrap(ByteArray(320) { 2 }), 160, 0.0, true)
        // Chunks may finish in any order, which is why the test waits for both and later sorts
        // them by sequence id.
        waitUntil { synchronized(uploads) { uploads.size == 2 } }
        // This send reuses the streamed upload: the first message carries up-1 with the kept text
        // and opens no new start.
        handler.onAudioRecorded("rec.opus", "c1", 2, true)
        handler.onSendAudioText("hello there")
        waitUntil { synchronized(sent) { sent.size == 1 } }

        // kept by sliding and sent plain: the file goes up as a new upload, without text
        val file = File.createTempFile("rec", ".opus").apply { writeBytes(ByteArray(640) { 3 }) }
        // This prepare still opens a start (the second, up-2, with the path and t1), but
        // onSendAudio then opens a third start named by the file's name with an empty root id, so
        // the message carries up-3 and empty text.
        handler.onPrepareRecord(file.path, "c2", false, false)
        handler.onAudioRecorded(file.path, "c2", 2, true)
        handler.onSendAudio()
        waitUntil { synchronized(sent) { sent.size == 2 } }

        // Three starts in order: the streamed recording, the second prepare, and the plain send's
        // upload.
        assertEquals(listOf("rec.opus" to "t1", file.path to "t1", file.name to ""), starts.map { it.file_name to it.root_id })
        // Only the first recording streams chunks, so the first two uploads are the ones checked.
        assertEquals(listOf(Triple("up-1", 0, false), Triple("up-1", 1, true)), uploads.take(2).sortedBy { it.sequence_id }.map { Triple(it.upload_id, it.sequence_id, it.is_end) })
        assertEquals(listOf(listOf("7", "t1", "up-1", "hello there"), listOf("7", "t1", "up-3", "")),
            sent.map { listOf(it.chat_id, it.thread_id, it.audio_upload_id, it.text) })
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
        // With a limit of 1, a file of 1048577 bytes counts as oversized and one of exactly
        // 1048576 bytes does not, so the rule is strictly greater than 1024 * 1024 bytes.
        AppSettingStore.getInstance().updateSettings(mapOf("album_image_setting" to """{"image_huge_size":1}"""))
        val big = File.createTempFile("album", ".jpg").apply { writeBytes(ByteArray(1024 * 1024 + 1)) }
        val small = File.createTempFile("album", ".jpg").apply { writeBytes(ByteArray(1024 * 1024)) }
        assertTrue(AlbumUtils.isOversized(AlbumThumb.AlbumImageInfo(big.path)))
        assertFalse(AlbumUtils.isOversized(AlbumThumb.AlbumImageInfo(small.path)))
        // A preview is exempt: the same oversized file is not flagged when preview is true.
        assertFalse(AlbumUtils.isOversized(AlbumThumb.AlbumImageInfo(big.path, preview = true)))
    }

    @Test
    fun anEmojisImageIsLoadedForItsWaiterOrItsFailureIsTold() {
        val app = RuntimeEnvironment.getApplication()
        // A 4 by 4 PNG written into the cache directory gives the loader a file it can decode.
        val png = File(app.cacheDir, "smile.png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // T_GONE points at a file that is never written, so its load has to fail.
        EmojiMapManager.updateEntities(emptyList(), listOf(EmojiEntity("T_SMILE", png.path, null), EmojiEntity("T_GONE", File(app.cacheDir, "none.png").path, null)))
        val results = HashMap<String, Any>()
        fun waiter(key: String) = object : IGetDataCallback<Boolean> {
            override fun onSuccess(data: Boolean?) {
                // A success must carry a value; a null here throws and the result never arrives.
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
        // The callbacks may come back in either order, so the test waits until both have reported.
        waitUntil { results.size == 2 }
        assertEquals(true, results["T_SMILE"])
        // isLoaded is true only for the image that loaded, and a failed load leaves T_GONE marked
        // as not loaded.
        assertTrue(EmojiMapManager.isLoaded("T_SMILE"))
        assertTrue(results["T_GONE"] is ErrorResult)
        assertFalse(EmojiMapManager.isLoaded("T_GONE"))
    }

    @Test
    fun aMyAIToolSpanShowsAPlaceholderUntilTheServerNamesTheToolThenItsLabel() {
        // The tool label is behind a per-user feature gate, so user 1341 must be signed in before
        // the gate can be set for it.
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
            // Every 50th poll, starting with the first, republishes the gate map for user 1341, so
            // an update made before the user's gate store exists is repeated until it lands.
            if (polls++ % 50 == 0) FeatureGatingManager.getInstance().updateFeatureMap(mapOf("lark.my_ai.plugin" to true), "1341")
            // the gate's first read for a user is kept, so it is read once the user's gates hold it
            val gates = com.ss.android.lark.featuregating.service.manager.FeatureGatingManager.get()
            "lark.my_ai.plugin" in gates.getRuntimeFGSPCache("1341", "_normal_fg") && gates.isEnable("lark.my_ai.plugin")
        }
        // Every requested extension id is answered with the name Weather, which is what the final
        // label must contain.
        Sdk.getInstance().registerHandler(Command.GET_MY_AI_MGET_EXTENSION_BY_ID) { bytes ->
            val ids = MGetMyAIExtensionBasicInfoRequest.ADAPTER.decode(bytes).extension_ids
            MGetMyAIExtensionBasicInfoResponse.Builder()
                .extension_list(ids.map { MyAIExtensionBasicInfo.Builder().id(it).name("Weather").build() }).build().encode()
        }
        val app = RuntimeEnvironment.getApplication()
        // tool-1 is the key the server's answer is cached under.
        val tool = MyAIToolsInfo("tool-1", "run-1", MyAIToolsCotStatus.SUCCESS, null)

        val first = EmojiconSpanBuilder()
        // With nothing cached yet, the processor writes the placeholder text and asks the server
        // for the tool's name.
        MyAIToolSpanProcessor().process(app, first, tool, SpanParams("msg-1"))
        // (an answer that lands before the processor checks the cache adds the block after it)
        assertTrue(first.toString().startsWith(app.getString(R.string.MyAI_IM_UsedExtention_Text)))
        // The name arrives asynchronously and lands in the shared toolInfoCache under tool-1.
        waitUntil { MyAIToolSpanProcessor.toolInfoCache["tool-1"] != null }

        val second = EmojiconSpanBuilder()
        // A second run finds the cached name and adds one block span; single() fails if it added
        // none or several.
        MyAIToolSpanProcessor().process(app, second, tool, SpanParams("msg-1"))
        val label = second.getSpans(0, second.length, BlockSpanUtils.BlockSpan::class.java).single().getView(app)
        assertTrue(label.findViewById<TextView>(R.id.ai_label_text_v2).text.contains("Weather"))
    }

    @Test
    fun theAdapterLooksMessagesUpThroughTheChatService() {
        // Only m1 is answered, with chat id c9; m2 is left out of the response.
        Sdk.getInstance().registerHandler(Command.MGET_MESSAGES) { bytes ->
            val ids = MGetMessagesRequest.ADAPTER.decode(bytes).message_ids
            MGetMessagesResponse(Entity.Builder().messages(ids.filter { it == "m1" }
                .associateWith { com.bytedance.lark.pb.basic.v1.Message(it, "c9") }).build()).encode()
        }
        // The adapter asks for both ids, and the map keeps only the messages found, so m2 is
        // absent rather than present with a null value.
        val messages = IMDependencyAdapter().getMessageMap(listOf("m1", "m2"))
        assertEquals(setOf("m1"), messages.keys)
        assertEquals("c9", messages["m1"]!!.chatId)
        assertNull(messages["m2"])
    }
}
