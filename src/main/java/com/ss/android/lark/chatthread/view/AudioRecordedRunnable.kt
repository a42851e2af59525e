package com.ss.android.lark.chatthread.view

import com.ss.android.lark.log.Log

/**
 * The recording is in its file. Unless the user keeps it to choose what to send (isFromDrag), the
 * audio is sent at once.
 */
class AudioRecordedRunnable(
    private val handler: VoiceInputHandler,
    private val view: ChatThreadView,
    private val isFromDrag: Boolean,
    private val fileType: Int,
    private val fileName: String,
    private val cid: String
) : Runnable {
    override fun run() {
        if (isFromDrag) return
        val message = handler.recordingAudioMessage
        if (message == null) {
            Log.w("ChatThreadView2", "onAudioRecorded / recordingAudioMessage is null")
            return
        }
        view.getPresenter().sendAudioMessage(message, fileName, cid, fileType, view.pendingText)
    }
}
