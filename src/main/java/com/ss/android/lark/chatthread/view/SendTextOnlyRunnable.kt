/*
 * Reads the view's pending recognised text, cancels the audio of the handler's recording message,
 * then sends the text through the view's presenter as plain rich text.
 */
package com.ss.android.lark.chatthread.view

import android.text.TextUtils
import com.ss.android.lark.log.Log
import com.ss.android.lark.widget.richtext.RichTextCreator

/** Sends only the text recognised from the recording, and drops the audio. */
class SendTextOnlyRunnable(private val handler: VoiceInputHandler, private val view: ChatThreadView) : Runnable {
    override fun run() {
        val text = view.pendingText
        // Runs before the empty check, so the audio is cancelled even when no text is sent.
        handler.recordingAudioMessage?.id?.let { view.getPresenter().cancelAudio(it) }
        if (TextUtils.isEmpty(text)) {
            Log.w("ChatThreadView2", "onSendTextOnly / no text")
            return
        }
        view.getPresenter().sendRichText(text!!, RichTextCreator.fromPlainText(text))
    }
}
