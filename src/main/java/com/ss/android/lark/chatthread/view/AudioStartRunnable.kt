package com.ss.android.lark.chatthread.view

import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.log.Log

/** A recording began for the message: speech-to-text (if on) starts with empty text. */
class AudioStartRunnable(
    private val handler: VoiceInputHandler,
    private val view: ChatThreadView,
    private val message: Message,
    private val fileName: String
) : Runnable {
    override fun run() {
        Log.i("ChatThreadView2", "audio start, message: ${message.id}, file: $fileName")
        if (view.isVoiceRecording && handler.recordingAudioMessage === message) {
            view.updateMessageStatus(view.mAudio2TextId, 0, "", false, intArrayOf(), false)
        }
    }
}
