package com.ss.android.lark.chatthread.view

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.widget.EditText
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.chatwindow.biz.component.keyboard.ChatSpeechMessageSender
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.AudioContent
import com.ss.android.lark.keyboard.Keyboard
import com.ss.android.lark.keyboard.KeyboardUtils
import com.ss.android.lark.keyboard.event.DispatchDefaults
import com.ss.android.lark.keyboard.event.KeyboardEvents
import com.ss.android.lark.keyboard.plugin.tool.voice.helper.VoiceHelper
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.AudioService
import com.ss.android.lark.keyboard.plugin.tool.voice.processor.AudioRecordData
import com.ss.android.lark.keyboard.plugin.tool.voice.processor.PartialAudioProcessor
import com.ss.android.lark.keyboard.plugin.tool.voice.utils.AudioUploadHelper
import com.ss.android.lark.keyboard.plugin.tool.voice.utils.LocaleUtils
import com.ss.android.lark.widget.richtext.RichText
import java.nio.ByteBuffer

/**
 * The thread page's view as its voice input sees it: the keyboard and its text field, its own
 * presenter that makes and sends audio messages, and the state of the recording in progress
 * (speech-to-text id, pending text, flags). Voice work runs on its own thread.
 */
class ChatThreadView(
    private val context: Context,
    val mKeyBoard: Keyboard,
    val inputView: InputView
) {
    /** Makes, uploads and sends the audio messages of the thread. */
    interface Presenter {
        /** A new audio message in the chat (thread) for the recording file; null if it can't be made. */
        fun createAudioMessage(chatId: String?, threadId: String?, fileName: String, cid: String): Message?

        fun cancelAudio(messageId: String)

        /** Sends the audio of the file (with the recognised text, if any). */
        fun sendAudioMessage(message: Message?, localFileName: String?, cid: String?, fileType: Int, recognizedText: String?)

        /** Sends the audio with its (edited) text. */
        fun sendAudioMessage(message: Message, audioText: String, localFileName: String?, cid: String, fileType: Int)

        /** Uploads a chunk of the audio; the callback gets the text recognised so far. */
        fun updateAudioData(message: Message?, sequenceId: Int, data: ByteBuffer, isFinish: Boolean, isRetry: Boolean,
                            callback: IGetDataCallback<String>)

        fun sendRichText(content: String, richText: RichText)
    }

    /** The thread's input: its text field. */
    class InputView(val input: EditText)

    /**
     * The thread's presenter: each recording gets an upload on the server's audio service, its
     * packets go up as they are recorded, and the audio (with its text) or the text alone is sent
     * into the keyboard's chat and thread by the chat keyboard's speech sender.
     */
    private inner class ThreadPresenter : Presenter {
        private val audioService = AudioService()
        private val uploader = PartialAudioProcessor(audioService)
        private var audioMessage: Message? = null

        private fun sender() = ChatSpeechMessageSender(mKeyBoard, Chat().apply { id = KeyboardUtils.chatId(mKeyBoard) })

        override fun createAudioMessage(chatId: String?, threadId: String?, fileName: String, cid: String): Message? =
            sender().createAudioMessage(null, null, fileName, cid).also {
                it.getContent<AudioContent>().uploadId = audioService.startUpload(chatId, threadId, fileName, LocaleUtils.getLocale())
                audioMessage = it
            }

        override fun cancelAudio(messageId: String) {
            AudioUploadHelper.cancelUpload(audioService, audioMessage?.takeIf { it.id == messageId }?.getContent<AudioContent>()?.uploadId)
        }

        override fun sendAudioMessage(message: Message?, localFileName: String?, cid: String?, fileType: Int, recognizedText: String?) {
            val content = message?.getContent<AudioContent>() ?: return
            content.recognizedText = recognizedText
            sender().sendAudioMsg(message, localFileName, recognizedText, 0)
        }

        override fun sendAudioMessage(message: Message, audioText: String, localFileName: String?, cid: String, fileType: Int) {
            sendAudioMessage(message, localFileName, cid, fileType, audioText)
        }

        override fun updateAudioData(message: Message?, sequenceId: Int, data: ByteBuffer, isFinish: Boolean, isRetry: Boolean,
                                     callback: IGetDataCallback<String>) {
            val content = message?.getContent<AudioContent>() ?: return
            uploader.uploadAudioData(AudioRecordData(message, sequenceId, content.uploadId, data, isFinish), callback)
            content.localSequenceId++
        }

        override fun sendRichText(content: String, richText: RichText) {
            sender().sendRichText(null, null, content, richText)
        }
    }

    @Volatile
    var pendingText: String? = null
    var draftText: String? = null
    var isVoiceRecording = false
    var autoFinish = false
    var textOnlyMode = false
    @Volatile
    var hasAudioText = false
    var audioDelayEnabled = true
    var mAudio2TextId: String? = null

    private val voiceThread = HandlerThread("thread-voice").apply { start() }
    private val voiceHandler = Handler(voiceThread.looper)
    private val mainHandler = Handler(context.mainLooper)
    private val presenter: Presenter = ThreadPresenter()

    fun getContext(): Context = context

    fun getPresenter(): Presenter = presenter

    fun runOnVoiceThread(task: Runnable) {
        voiceHandler.post(task)
    }

    /** Tells the keyboard its input changed, so it refreshes (e.g. the send button). */
    fun refreshInputState() {
        DispatchDefaults.dispatch(mKeyBoard.getEventCenter(), KeyboardEvents.INPUT_REFRESH)
    }

    /** Keeps the text field at least as tall as the voice panel, so the text stays in view. */
    fun updateTextHeight(height: Int) {
        mainHandler.post { inputView.input.minHeight = height }
    }

    /**
     * Shows the text recognised so far of the recording (audioId) in the text field, after what
     * was typed before it; status and locations are the recogniser's, kept for the caller.
     */
    fun updateMessageStatus(audioId: String?, status: Int, text: String?, isFinish: Boolean, locations: IntArray,
                            isRetry: Boolean) {
        if (audioId == null || audioId != mAudio2TextId) return
        if (!TextUtils.isEmpty(text)) {
            hasAudioText = true
            pendingText = text
        }
        mainHandler.post {
            val shown = (draftText ?: "") + (pendingText ?: "")
            if (inputView.input.text.toString() != shown) {
                inputView.input.setText(shown)
                inputView.input.setSelection(shown.length)
            }
            if (isFinish) VoiceHelper.setUploadId(inputView.input, audioId)
            refreshInputState()
        }
    }

    fun release() {
        voiceThread.quitSafely()
    }
}
