package com.ss.android.lark.chat.chatwindow.biz.component.keyboard

import android.text.Spanned
import android.view.MotionEvent
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.im.v1.MGetChatsRequest
import com.bytedance.lark.pb.im.v1.MGetChatsResponse
import com.bytedance.lark.pb.im.v1.PutMessageRequest
import com.bytedance.lark.pb.im.v1.PutMessageResponse
import com.bytedance.lark.pb.media.v1.CancelAudioUploadResponse
import com.bytedance.lark.pb.media.v1.StartAudioUploadResponse
import com.bytedance.lark.pb.media.v1.UploadAudioDataRequest
import com.bytedance.lark.pb.media.v1.UploadAudioDataResponse
import com.bytedance.lark.sdk.Sdk
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.chatwindow.ChatWindowActivity
import com.ss.android.lark.chatwindow.ChatWindowLauncher
import com.ss.android.lark.keyboard.edittext2.base.FunctionEditText
import com.ss.android.lark.keyboard.edittext2.edittors.MentionEditor
import com.ss.android.lark.keyboard.edittext2.edittors.model.ChatterMention
import com.ss.android.lark.keyboard.edittext2.edittors.richText.RichTextEditor
import com.ss.android.lark.keyboard.edittext2.span.AtTagSpanV2
import com.ss.android.lark.keyboard.keyboard2.KeyboardContext
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums.AudioPluginFeature
import com.ss.android.lark.search.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import java.nio.ByteBuffer

/** The chat window's keyboard: its input panel in the function keyboard, and the rich-text editors of its text field. */
@RunWith(RobolectricTestRunner::class)
class ChatKeyboardJobTest {
    private val voiceCommands = listOf(Command.MGET_CHATS, Command.START_AUDIO_UPLOAD, Command.UPLOAD_AUDIO_DATA,
        Command.CANCEL_AUDIO_UPLOAD, Command.PUT_MESSAGE)

    @After
    fun tearDown() {
        voiceCommands.forEach { Sdk.getInstance().unregisterHandler(it) }
        ShadowAudioRecord.clearSource()
    }

    @Test
    fun aVoiceMessageRecordedInTheChatIsUploadedAndSentToItOnRelease() {
        val sdk = Sdk.getInstance()
        sdk.registerHandler(Command.MGET_CHATS) { bytes ->
            MGetChatsResponse(Entity.Builder().chats(MGetChatsRequest.ADAPTER.decode(bytes).chat_ids.associateWith {
                com.bytedance.lark.pb.basic.v1.Chat.Builder().type(com.bytedance.lark.pb.basic.v1.Chat.Type.GROUP).build()
            }).build()).encode()
        }
        sdk.registerHandler(Command.START_AUDIO_UPLOAD) { StartAudioUploadResponse.Builder().upload_id("up-1").build().encode() }
        val uploaded = ArrayList<UploadAudioDataRequest>()
        sdk.registerHandler(Command.UPLOAD_AUDIO_DATA) { bytes ->
            synchronized(uploaded) { uploaded += UploadAudioDataRequest.ADAPTER.decode(bytes) }
            UploadAudioDataResponse.Builder().build().encode()
        }
        sdk.registerHandler(Command.CANCEL_AUDIO_UPLOAD) { CancelAudioUploadResponse.Builder().build().encode() }
        val sent = ArrayList<PutMessageRequest>()
        sdk.registerHandler(Command.PUT_MESSAGE) { bytes ->
            synchronized(sent) { sent += PutMessageRequest.ADAPTER.decode(bytes) }
            PutMessageResponse("m-1").encode()
        }
        // a microphone that fills each read with 16 kHz 16-bit speech as fast as it is spoken (32 bytes a ms)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInBytes / 32L)
                for (i in 0 until sizeInBytes) buffer.put(i, (i % 7).toByte())
                return sizeInBytes
            }
        })

        val intent = ChatWindowLauncher.getInstance().getIntent(RuntimeEnvironment.getApplication(), ChatBundle.builder().chatId("7").build())
        val activity = Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val voice = activity.inputKeyboard.voice!!
        voice.setFeature(0) // the chat keyboard offers record, then recognise
        assertEquals(AudioPluginFeature.RECORD, voice.curFeature)
        voice.startRecordByLongPress(AudioPluginEnums.DisplayMode.SIMPLE, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0f, 0f, 0))
        val end = System.currentTimeMillis() + 1500
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // the release stops the recording (a cancel would drop it)
        voice.stopRecord()
        waitUntil { synchronized(sent) { sent.isNotEmpty() } }

        assertEquals(listOf("7" to "up-1"), sent.map { it.chat_id to it.audio_upload_id })
        synchronized(uploaded) {
            assertTrue(uploaded.all { it.upload_id == "up-1" })
            assertTrue(uploaded.sumOf { it.data.size() } > 0)
        }
    }

    @Test
    fun aMentionPickedAfterATypedAtReplacesItWithTheTaggedName() {
        val intent = ChatWindowLauncher.getInstance().getIntent(RuntimeEnvironment.getApplication(), ChatBundle.builder().chatId("7").build())
        val activity = Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val keyboard = activity.inputKeyboard.keyboard!!
        assertSame(activity.funcKeyboard.getMenuContainer(), keyboard.rootContainer.parent)
        assertEquals("7", keyboard.getElement(KeyboardContext)!!.chatId)

        val field = keyboard.getPanel()!!.editText as FunctionEditText
        field.setText("hi @")
        field.setSelection(field.length())
        field.getEditor(MentionEditor.KEY).addMention(ChatterMention("u1", "Ann"))

        assertEquals("hi @Ann ", field.text.toString())
        val spans = field.text!!.getSpans(0, field.length(), AtTagSpanV2::class.java)
        assertEquals(listOf("u1"), spans.map { it.token })
        assertEquals(3, field.text!!.getSpanStart(spans[0]))
        assertEquals(7, field.text!!.getSpanEnd(spans[0]))
        assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, field.text!!.getSpanFlags(spans[0]))

        // a mention at a place without a typed "@" keeps the text before it
        field.setSelection(2)
        field.getEditor(MentionEditor.KEY).addMention(ChatterMention("u2", "Bo"))
        assertEquals("hi@Bo  @Ann ", field.getEditor(RichTextEditor.SUPPLIER).getPlainText(0, field.length()))
    }
}
