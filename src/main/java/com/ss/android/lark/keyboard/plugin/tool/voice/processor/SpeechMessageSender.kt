/*
 * Declares the host side that voice input depends on. It gives read-only context about the current
 * keyboard, chat, locale, user and upload, and operations to fill the input text and to build and
 * send recorded audio as an audio message, a plain message or rich text. The send operations take
 * the upload id and recognized text for the recording, and releaseUpload drops per-message state.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.processor

import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.service.impl.MonitorMessageSendCallback
import com.ss.android.lark.keyboard.Keyboard
import com.ss.android.lark.widget.richtext.RichText

/**
 * 需要对外暴露的能力
 */
interface SpeechMessageSender {
    val keyboard: Keyboard?

    fun setText(msg: String)

    val chat: Chat

    val chatId:String

    val locale:String

    val uploadId: String

    val userId: String

    fun createAudioMessage(uploadId: String?, duration: String?, fileName: String?, recognizedText: String?): Message

    /**
     * The callback defaults to null, so Kotlin callers may leave it out.
     */
    fun sendAudioMsg(message: Message?, uploadId: String?, recognizedText: String?, duration: Int, callback: MonitorMessageSendCallback? = null)

    fun createSendCallback(uploadId: String?, recognizedText: String?, bottomInputBtnViewType: Int): MonitorMessageSendCallback

    fun sendMessage(message: Message?, uploadId: String?, recognizedText: String?, content: String?, bottomInputBtnViewType: Int)

    fun sendRichText(uploadId: String?, recognizedText: String?, content: String?, richText: RichText?)

    /** Drops what the sender keeps for the audio message being uploaded. */
    fun releaseUpload(messageId: String?)
}
