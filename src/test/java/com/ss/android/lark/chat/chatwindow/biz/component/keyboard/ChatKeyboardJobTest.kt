/*
 * Runs the chat window for chat "7" under Robolectric and checks its keyboard end to end: voice
 * recording and upload, speech recognition from server pushes, sending typed text, send failures,
 * mentions in the text field, and the message list scrolling when the keyboard changes. Each test
 * registers Sdk command handlers that answer and record requests, launches ChatWindowActivity
 * through ChatWindowLauncher, idles the main looper, then works through the activity's
 * inputKeyboard, funcKeyboard and messageList. Voice tests also install a ShadowAudioRecord source
 * that produces bytes at speaking speed. The handlers can run off the test thread, so the shared
 * uploaded, sent and speech lists are read and written only under synchronized. tearDown
 * unregisters every command in voiceCommands and clears the audio source so nothing carries over
 * to the next test.
 */
package com.ss.android.lark.chat.chatwindow.biz.component.keyboard

import android.text.Spanned
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.basic.v1.Content
import com.bytedance.lark.pb.basic.v1.Entity
import com.bytedance.lark.pb.basic.v1.Message
import com.bytedance.lark.pb.im.v1.GetChatMessagesResponse
import com.bytedance.lark.pb.im.v1.MGetChatsRequest
import com.bytedance.lark.pb.im.v1.PushAudioToTextResponse
import com.bytedance.lark.pb.im.v1.SendSpeechRecognitionRequest
import com.bytedance.lark.pb.im.v1.SendSpeechRecognitionResponse
import com.bytedance.lark.pb.im.v1.MGetChatsResponse
import com.bytedance.lark.pb.im.v1.PutMessageRequest
import com.bytedance.lark.pb.im.v1.PutMessageResponse
import com.bytedance.lark.pb.media.v1.CancelAudioUploadResponse
import com.bytedance.lark.pb.media.v1.StartAudioUploadResponse
import com.bytedance.lark.pb.media.v1.UploadAudioDataRequest
import com.bytedance.lark.pb.media.v1.UploadAudioDataResponse
import com.bytedance.lark.sdk.Sdk
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.biz.im.api.ChatBundle
import com.ss.android.lark.biz.im.api.extension.keyboard.inputstate.InputState
import com.ss.android.lark.chat.chatwindow.biz.component.keyboard.coordinate.MessageListAnimationContainer
import com.ss.android.lark.chatwindow.ChatWindowActivity
import com.ss.android.lark.keyboard.base.ReEditInfo
import com.ss.android.lark.chatwindow.ChatWindowLauncher
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.edittext2.base.FunctionEditText
import com.ss.android.lark.keyboard.edittext2.edittors.MentionEditor
import com.ss.android.lark.keyboard.edittext2.edittors.model.ChatterMention
import com.ss.android.lark.keyboard.edittext2.edittors.richText.RichTextEditor
import com.ss.android.lark.keyboard.edittext2.span.AtTagSpanV2
import com.ss.android.lark.keyboard.keyboard2.KeyboardContext
import com.ss.android.lark.keyboard.plugin.tool.voice.AudioRecordCallback
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.AudioPluginController
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.AudioRecordCoordinator
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.Audio2TextPush
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.AudioService
import com.ss.android.lark.keyboard.plugin.tool.voice.processor.SpeechMessageSender
import com.ss.android.lark.widget.richtext.RichText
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.nio.ByteBuffer

/** The chat window's keyboard: its input panel in the function keyboard, the rich-text editors of its text field, and the message list following it. */
@RunWith(RobolectricTestRunner::class)
class ChatKeyboardJobTest {
    /**
     * Covers every command any test here registers, including those from the failure and scroll
     * tests, so tearDown can remove all of them.
     */
    private val voiceCommands = listOf(Command.MGET_CHATS, Command.START_AUDIO_UPLOAD, Command.UPLOAD_AUDIO_DATA,
        Command.CANCEL_AUDIO_UPLOAD, Command.PUT_MESSAGE, Command.SEND_SPEECH_RECOGNITION, Command.GET_CHAT_MESSAGES)

    @After
    fun tearDown() {
        voiceCommands.forEach { Sdk.getInstance().unregisterHandler(it) }
        // Clears the microphone source so a later test's AudioRecord does not read from this one.
        ShadowAudioRecord.clearSource()
    }

    /**
     * JUnit 4 makes a new instance for each test, so both lists start empty every test.
     */
    private val uploaded = ArrayList<UploadAudioDataRequest>()
    private val sent = ArrayList<PutMessageRequest>()

    /** The server of chat 7's voice input, and a microphone that speaks. */
    private fun serveVoice() {
        // MGET_CHATS answers every requested chat id with a group chat.
        val sdk = Sdk.getInstance()
        sdk.registerHandler(Command.MGET_CHATS) { bytes ->
            MGetChatsResponse(Entity.Builder().chats(MGetChatsRequest.ADAPTER.decode(bytes).chat_ids.associateWith {
                com.bytedance.lark.pb.basic.v1.Chat.Builder().type(com.bytedance.lark.pb.basic.v1.Chat.Type.GROUP).build()
            }).build()).encode()
        }
        // Every upload gets the id "up-1", which the voice test later checks on both the chunks
        // and the sent message.
        sdk.registerHandler(Command.START_AUDIO_UPLOAD) { StartAudioUploadResponse.Builder().upload_id("up-1").build().encode() }
        sdk.registerHandler(Command.UPLOAD_AUDIO_DATA) { bytes ->
            synchronized(uploaded) { uploaded += UploadAudioDataRequest.ADAPTER.decode(bytes) }
            UploadAudioDataResponse.Builder().build().encode()
        }
        sdk.registerHandler(Command.CANCEL_AUDIO_UPLOAD) { CancelAudioUploadResponse.Builder().build().encode() }
        // Message ids come from the list size after adding the request, so the first send gets
        // "m-1" and the second "m-2".
        sdk.registerHandler(Command.PUT_MESSAGE) { bytes ->
            PutMessageResponse("m-" + synchronized(sent) { sent += PutMessageRequest.ADAPTER.decode(bytes); sent.size }).encode()
        }
        // a microphone that fills each read with 16 kHz 16-bit speech as fast as it is spoken (32 bytes a ms)
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            // Sleeping sizeInBytes/32 ms paces reads at 32 bytes per ms, so a 3200-byte read takes
            // 100 ms, and the repeating 0 to 6 pattern keeps the data non-empty.
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                Thread.sleep(sizeInBytes / 32L)
                for (i in 0 until sizeInBytes) buffer.put(i, (i % 7).toByte())
                return sizeInBytes
            }
        })
    }

    /** Runs the main looper for a while of real time, its clock going on too when [tick] is set. */
    private fun idleFor(ms: Long, tick: Boolean = false, done: () -> Boolean = { false }) {
        // Ends at the deadline or as soon as done() is true, whichever comes first.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end && !done()) {
            // With tick set, each pass moves the main looper's clock 10 ms so delayed tasks come
            // due; otherwise only tasks already due run.
            if (tick) ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS) else ShadowLooper.idleMainLooper()
            // The real sleep gives handler and recording threads time to make progress between
            // looper passes.
            Thread.sleep(10)
        }
    }

    @Test
    fun aVoiceMessageRecordedInTheChatIsUploadedAndSentToItOnRelease() {
        serveVoice()
        // setup() takes the activity through create, start and resume, and the idle afterwards
        // runs the tasks it posted.
        val intent = ChatWindowLauncher.getInstance().getIntent(RuntimeEnvironment.getApplication(), ChatBundle.builder().chatId("7").build())
        val activity = Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val voice = activity.inputKeyboard.voice!!
        voice.setFeature(0) // the chat keyboard offers record, then recognise
        assertEquals(AudioPluginFeature.RECORD, voice.curFeature)
        // The long-press start receives an ACTION_MOVE event at the origin.
        voice.startRecordByLongPress(AudioPluginEnums.DisplayMode.SIMPLE, MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0f, 0f, 0))
        // 1500 ms of real time at 32 bytes per ms gives the recorder up to about 48000 bytes to
        // upload.
        idleFor(1500)
        // the release stops the recording (a cancel would drop it)
        voice.stopRecord()
        // The send happens after stopRecord returns, so the test waits for PUT_MESSAGE to arrive.
        waitUntil { synchronized(sent) { sent.isNotEmpty() } }

        // Exactly one message is sent, to chat "7", and it carries the upload id from
        // START_AUDIO_UPLOAD.
        assertEquals(listOf("7" to "up-1"), sent.map { it.chat_id to it.audio_upload_id })
        synchronized(uploaded) {
            // Every chunk belongs to "up-1" and their combined data is not empty.
            assertTrue(uploaded.all { it.upload_id == "up-1" })
            assertTrue(uploaded.sumOf { it.data.size() } > 0)
        }
    }

    /**
     * Recognition through the chat keyboard's own sender, by the plugin's coordinator and processor
     * (its popup, which draws with a native GIF library, is left out): the speech goes to the server,
     * only pushed text of this recording in a new sequence comes back, and the kept text is sent.
     */
    @Test
    fun speechIsRecognisedFromPushesAndTheKeptTextIsSentToTheChat() {
        serveVoice()
        val speech = ArrayList<SendSpeechRecognitionRequest>()
        // Records each speech-recognition request so its chat, upload id, sequence and status can
        // be checked.
        Sdk.getInstance().registerHandler(Command.SEND_SPEECH_RECOGNITION) { bytes ->
            synchronized(speech) { speech += SendSpeechRecognitionRequest.ADAPTER.decode(bytes) }
            SendSpeechRecognitionResponse.Builder().build().encode()
        }
        val intent = ChatWindowLauncher.getInstance().getIntent(RuntimeEnvironment.getApplication(), ChatBundle.builder().chatId("7").build())
        val activity = Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        // Reads the voice controller's private processorDependency field by reflection, so the
        // coordinator sends through the same sender the chat keyboard uses; renaming that field
        // breaks this test at run time.
        val sender = AudioPluginController::class.java.getDeclaredField("processorDependency")
            .apply { isAccessible = true }.get(activity.inputKeyboard.voice!!) as SpeechMessageSender
        val texts = ArrayList<String?>()
        // Each recognition result handed to onAsrResult is appended to texts in the order it
        // arrives.
        val coordinator = AudioRecordCoordinator(Audio2TextPush(), AudioService(), true, sender, object : AudioRecordCallback {
            override fun onAsrResult(text: String?, isCompleted: Boolean, locations: IntArray?) {
                texts += text
            }
        })
        coordinator.getRecorderDelegate().startRecord(AudioPluginFeature.RECOGNIZE)
        // Waits up to 3000 ms of real time for at least two recognition requests.
        idleFor(3000) { synchronized(speech) { speech.size >= 2 } }
        // The first request's upload id is the source id that pushes for this recording must
        // carry.
        val uploadId = synchronized(speech) { speech.first().upload_id }
        // The first request goes to chat "7" with status 1.
        assertEquals(listOf("7" to 1), synchronized(speech) { speech.take(1).map { it.chat_id to it.status } })

        // Sends a PUSH_AUDIO_TO_TEXT push through the Sdk with the given source, sequence and
        // text, always marked as not final.
        fun push(source: String, seq: Long, text: String) = Sdk.getInstance().push(Command.PUSH_AUDIO_TO_TEXT,
            PushAudioToTextResponse.Builder().source_id(source).sequence_id(seq).result(text).is_end(false).build().encode())
        // Traced: sequence 2 "hello" is taken, sequence 1 is older and dropped, "other" is another
        // source and dropped, and sequence 3 "hello there" is taken, giving two results.
        push(uploadId, 2, "hello")
        push(uploadId, 1, "stale") // an older sequence of this recording
        push("other", 3, "not ours")
        push(uploadId, 3, "hello there")
        idleFor(1000) { texts.size >= 2 }
        assertEquals(listOf("hello", "hello there"), texts.toList())

        coordinator.getRecorderDelegate().stopRecord()
        // tick is set so timed tasks on the main looper can run while waiting for a request with
        // status 2.
        idleFor(3000, tick = true) { synchronized(speech) { speech.any { it.status == 2 } } }
        // The message lists every request's upload id, sequence and status along with uploadId and
        // texts; the check requires one upload id throughout and at least one status-2 request.
        assertTrue(synchronized(speech) { speech.map { Triple(it.upload_id, it.sequence_id, it.status) }.toString() + " " + uploadId + " " + texts },
            synchronized(speech) { speech.all { it.upload_id == uploadId } && speech.any { it.status == 2 } })

        // Sends the kept text as rich text with an empty RichText body.
        coordinator.getMessageDelegate().sendRichTextContent("hello there", RichText())
        waitUntil { synchronized(sent) { sent.isNotEmpty() } }
        // The recognised text goes out as a plain text message, so its audio upload id is absent
        // and orEmpty turns it into "".
        assertEquals(listOf(Triple("7", "hello there", "")), sent.map { Triple(it.chat_id, it.text, it.audio_upload_id.orEmpty()) })
        coordinator.release()
    }

    @Test
    fun typedTextIsSentByTheSendButtonOrEnterAndShowsInTheListAndTheMenuOffersTheVoiceButton() {
        serveVoice()
        val intent = ChatWindowLauncher.getInstance().getIntent(RuntimeEnvironment.getApplication(), ChatBundle.builder().chatId("7").build())
        val activity = Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val keyboard = activity.inputKeyboard.keyboard!!
        val menu = keyboard.getMenu().getMenuView() as ViewGroup
        // The menu holds exactly one child, and its content description is "Voice".
        assertEquals(listOf("Voice"), (0 until menu.childCount).map { menu.getChildAt(it).contentDescription })
        val field = keyboard.getPanel()!!.editText!!
        val send = keyboard.rootContainer.findViewById<View>(R.id.chat_keyboard_send)

        // " hi " is sent as "hi", shown by the check further down, and the field is cleared after
        // sending.
        field.setText(" hi ")
        send.performClick()
        waitUntil { activity.messageList.getMessages().size == 1 }
        assertEquals("", field.text.toString())
        field.setText("again")
        // The editor send action sends "again", which leaves the field empty for the click that
        // follows.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)
        send.performClick() // an empty field sends nothing
        waitUntil { activity.messageList.getMessages().size == 2 }
        // Exactly two messages reach the server, which shows the click on the empty field sent
        // nothing.
        assertEquals(listOf("7" to "hi", "7" to "again"), synchronized(sent) { sent.map { it.chat_id to it.text } })
        // The list shows the ids the PUT_MESSAGE handler returned, in send order.
        assertEquals(listOf("m-1", "m-2"), activity.messageList.getMessages().map { it.messageId })
    }

    @Test
    fun typedTextTheServerFailsToSendIsToldToTheUser() {
        // Every send fails with an ErrorResult whose message the test then expects to see in a
        // toast.
        Sdk.getInstance().registerHandler(Command.PUT_MESSAGE) { throw ErrorResult(-1, "You are offline") }
        val intent = ChatWindowLauncher.getInstance().getIntent(RuntimeEnvironment.getApplication(), ChatBundle.builder().chatId("7").build())
        val activity = Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val keyboard = activity.inputKeyboard.keyboard!!
        keyboard.getPanel()!!.editText!!.setText("hi")
        keyboard.rootContainer.findViewById<View>(R.id.chat_keyboard_send).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "You are offline" }
    }

    @Test
    fun aMentionPickedAfterATypedAtReplacesItWithTheTaggedName() {
        val intent = ChatWindowLauncher.getInstance().getIntent(RuntimeEnvironment.getApplication(), ChatBundle.builder().chatId("7").build())
        val activity = Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val keyboard = activity.inputKeyboard.keyboard!!
        // The keyboard's root container sits directly inside the function keyboard's menu
        // container.
        assertSame(activity.funcKeyboard.getMenuContainer(), keyboard.rootContainer.parent)
        // The keyboard's KeyboardContext element carries the chat id from the launch intent.
        assertEquals("7", keyboard.getElement(KeyboardContext)!!.chatId)

        val field = keyboard.getPanel()!!.editText as FunctionEditText
        field.setText("hi @")
        field.setSelection(field.length())
        // With the caret right after a typed "@", the mention replaces that "@" with "@Ann "
        // instead of adding a second one.
        field.getEditor(MentionEditor.KEY).addMention(ChatterMention("u1", "Ann"))

        assertEquals("hi @Ann ", field.text.toString())
        val spans = field.text!!.getSpans(0, field.length(), AtTagSpanV2::class.java)
        assertEquals(listOf("u1"), spans.map { it.token })
        // "hi " takes offsets 0 to 2, so the tag covers "@Ann" from 3 to 7, and the trailing space
        // lies outside it.
        assertEquals(3, field.text!!.getSpanStart(spans[0]))
        assertEquals(7, field.text!!.getSpanEnd(spans[0]))
        // With exclusive-exclusive flags, text typed at either edge of the tag does not become
        // part of it.
        assertEquals(Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, field.text!!.getSpanFlags(spans[0]))

        // a mention at a place without a typed "@" keeps the text before it
        field.setSelection(2)
        field.getEditor(MentionEditor.KEY).addMention(ChatterMention("u2", "Bo"))
        // The caret at 2 sits between "hi" and the space with no "@" before it, so "@Bo " is
        // inserted there, giving "hi" + "@Bo " + " @Ann ".
        assertEquals("hi@Bo  @Ann ", field.getEditor(RichTextEditor.SUPPLIER).getPlainText(0, field.length()))
    }

    @Test
    fun theSystemKeyboardShowingForTheFieldScrollsTheListToItsLastMessage() {
        // chat 7 (the user a member) holds twenty messages
        Sdk.getInstance().registerHandler(Command.MGET_CHATS) { bytes ->
            MGetChatsResponse(Entity.Builder().chats(MGetChatsRequest.ADAPTER.decode(bytes).chat_ids.associateWith {
                // Here the chat also reports the user as a member.
                com.bytedance.lark.pb.basic.v1.Chat.Builder().type(com.bytedance.lark.pb.basic.v1.Chat.Type.GROUP).is_member(true).build()
            }).build()).encode()
        }
        // Twenty text messages m1 to m20 in chat "7".
        val messages = (1..20).map { Message("m$it", "7", Message.Type.TEXT, Content("line $it", null, null), okio.ByteString.EMPTY) }
        Sdk.getInstance().registerHandler(Command.GET_CHAT_MESSAGES) {
            // The response lists every id in order and includes each message in its entity map.
            GetChatMessagesResponse(messages.map { it.id }, Entity.Builder().messages(messages.associateBy { it.id }).build()).encode()
        }
        val intent = ChatWindowLauncher.getInstance().getIntent(RuntimeEnvironment.getApplication(), ChatBundle.builder().chatId("7").build())
        val activity = Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
        val list = activity.messageList.getRecyclerView()
        val layout = list.layoutManager as LinearLayoutManager
        // The list opens on the newest message, position 19.
        waitUntil { layout.findLastVisibleItemPosition() == 19 }
        // the user reads back to the first message, then taps the field and the system keyboard comes up
        list.scrollToPosition(0)
        // Both conditions are required so the last message is truly off screen before the keyboard
        // comes up.
        waitUntil { layout.findFirstVisibleItemPosition() == 0 && layout.findLastVisibleItemPosition() < 19 }
        val keyboard = activity.inputKeyboard.keyboard!!
        val field = keyboard.getPanel()!!.editText
        field.requestFocus()
        // Marks the field as the activity's current focus in Robolectric as well.
        shadowOf(activity).setCurrentFocus(field) // the activity's focus as Robolectric reports it
        // Sends the keyboard's IME wrapper window insets with a 300-pixel IME area at the bottom.
        ViewCompat.dispatchApplyWindowInsets(keyboard.getImeWrapper() as View,
            WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300)).build())
        // The list must scroll back so the last message shows again.
        waitUntil { layout.findLastVisibleItemPosition() == 19 }
    }

    @Test
    fun reEditingAMessageScrollsToItAndLeavesTheFieldAlone() {
        // chat 7 (the user a member) holds twenty messages
        Sdk.getInstance().registerHandler(Command.MGET_CHATS) { bytes ->
            MGetChatsResponse(Entity.Builder().chats(MGetChatsRequest.ADAPTER.decode(bytes).chat_ids.associateWith {
                com.bytedance.lark.pb.basic.v1.Chat.Builder().type(com.bytedance.lark.pb.basic.v1.Chat.Type.GROUP).is_member(true).build()
            }).build()).encode()
        }
        val messages = (1..20).map { Message("m$it", "7", Message.Type.TEXT, Content("line $it", null, null), okio.ByteString.EMPTY) }
        Sdk.getInstance().registerHandler(Command.GET_CHAT_MESSAGES) {
            GetChatMessagesResponse(messages.map { it.id }, Entity.Builder().messages(messages.associateBy { it.id }).build()).encode()
        }
        val intent = ChatWindowLauncher.getInstance().getIntent(RuntimeEnvironment.getApplication(), ChatBundle.builder().chatId("7").build())
        val activity = Robolectric.buildActivity(ChatWindowActivity::class.java, intent).setup().get()
        val list = activity.messageList.getRecyclerView()
        val layout = list.layoutManager as LinearLayoutManager
        waitUntil { layout.findLastVisibleItemPosition() == 19 }
        val field = activity.inputKeyboard.keyboard!!.getPanel()!!.editText!!
        // The event handler is built from the list's parent container and the activity's message
        // list, input keyboard and function keyboard.
        val events = ChatWindowKeyboardEventHandler(list.parent as MessageListAnimationContainer, activity.messageList,
            activity.inputKeyboard, activity.funcKeyboard)

        // the user re-edits message m2
        events.handleInputStateChange(InputState(4, "re-edit", InputState.Extras().apply { this[ReEditInfo] = ReEditInfo("m2") }))
        // m2 is at position 1, so the list scrolling to it brings the first visible position to 1
        // or below.
        waitUntil { layout.findFirstVisibleItemPosition() <= 1 }
        // Re-editing leaves the text field empty.
        assertEquals("", field.text.toString())
    }
}
