package com.ss.android.lark.chat.chatwindow.biz.component.keyboard

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.PutMessageRequest
import com.bytedance.lark.pb.im.v1.PutMessageResponse
import com.bytedance.lark.pb.media.v1.UploadAudioDataResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.api.service.impl.ChatServiceUtil
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.AudioContent
import com.ss.android.lark.chat.service.impl.MonitorMessageSendCallback
import com.ss.android.lark.keyboard.Keyboard
import com.ss.android.lark.keyboard.KeyboardUtils
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.AudioService
import com.ss.android.lark.keyboard.plugin.tool.voice.processor.SpeechMessageSender
import com.ss.android.lark.sdk.SdkSender
import com.ss.android.lark.widget.richtext.RichText
import java.io.File
import java.util.Locale

/**
 * Sends what the chat window keyboard's voice input makes into the chat (and the keyboard's thread,
 * when it writes to one): audio messages (by the id of their upload, with the text recognised from
 * them) and text.
 */
class ChatSpeechMessageSender(override val keyboard: Keyboard?, override val chat: Chat) : SpeechMessageSender {
    override val chatId: String get() = chat.id

    override val locale: String get() = Locale.getDefault().toLanguageTag()

    override val uploadId: String get() = ""

    override val userId: String get() = ChatServiceUtil.getCurrentUserId().orEmpty()

    override fun setText(msg: String) {
        keyboard?.getPanel()?.editText?.setText(msg)
    }

    /** A new audio message of the chat; the processor passes the recording's file and id last. */
    override fun createAudioMessage(uploadId: String?, duration: String?, fileName: String?, recognizedText: String?): Message =
        Message().apply {
            setId(recognizedText)
            setChatId(chat.id)
            setType(Message.Type.AUDIO)
            setContent(AudioContent())
        }

    /**
     * Sends the audio by the upload id on its content, with the text recognised from it. A recording
     * sent whole (no upload id on its content; the processor passes the file second) is uploaded
     * from its file first.
     */
    override fun sendAudioMsg(message: Message?, uploadId: String?, recognizedText: String?, duration: Int, callback: MonitorMessageSendCallback?) {
        val content = message?.getContent<AudioContent>() ?: return
        val file = uploadId?.let { File(it) }
        if (!content.uploadId.isNullOrEmpty() || file == null || !file.isFile) {
            put(message, PutMessageRequest.Builder().chat_id(chat.id).audio_upload_id(content.uploadId).text(content.recognizedText), callback)
            return
        }
        val service = AudioService()
        val id = service.startUpload(chat.id, null, file.name, locale)
        if (id == null) {
            callback?.onSendFail(message.id, "upload not started")
            return
        }
        service.uploadAudioData(id, 0, file.readBytes(), false, true, locale, object : IGetDataCallback<UploadAudioDataResponse> {
            override fun onSuccess(data: UploadAudioDataResponse?) {
                content.uploadId = id
                put(message, PutMessageRequest.Builder().chat_id(chat.id).audio_upload_id(id).text(content.recognizedText), callback)
            }

            override fun onError(err: ErrorResult) {
                callback?.onSendFail(message.id, err.displayMsg)
            }
        })
    }

    override fun createSendCallback(uploadId: String?, recognizedText: String?, bottomInputBtnViewType: Int) = MonitorMessageSendCallback("AudioSend")

    /** Sends the audio with the text the user kept of it. */
    override fun sendMessage(message: Message?, uploadId: String?, recognizedText: String?, content: String?, bottomInputBtnViewType: Int) {
        val audio = message?.getContent<AudioContent>() ?: return
        put(message, PutMessageRequest.Builder().chat_id(chat.id).audio_upload_id(audio.uploadId).text(content), null)
    }

    /** Sends the recognised text alone. */
    override fun sendRichText(uploadId: String?, recognizedText: String?, content: String?, richText: RichText?) {
        put(null, PutMessageRequest.Builder().chat_id(chat.id).text(content), null)
    }

    /** Nothing is kept per upload here. */
    override fun releaseUpload(messageId: String?) {}

    private fun put(message: Message?, request: PutMessageRequest.Builder, callback: MonitorMessageSendCallback?) {
        callback?.onSendStart(message?.id, chat.id, message?.type ?: Message.Type.TEXT)
        SdkSender.asynSendRequestNonWrap(Command.PUT_MESSAGE, request.thread_id(KeyboardUtils.threadId(keyboard)), object : IGetDataCallback<String> {
            override fun onSuccess(data: String?) {
                callback?.onSendSuccess(data)
            }

            override fun onError(err: ErrorResult) {
                callback?.onSendFail(message?.id, err.displayMsg)
            }
        }) { PutMessageResponse.ADAPTER.decode(it).message_id }
    }
}
