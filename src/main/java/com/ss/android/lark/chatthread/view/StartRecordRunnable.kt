/*
 * Starts the speech-to-text display for a new recording on the voice thread.
 * VoiceInputHandler.onStartRecord queues it after finding voice recording active and a non-blank
 * mAudio2TextId. Both that id and the handler's recordingAudioMessage are checked again here,
 * because they are read when the runnable executes, and only then is handler.startAudioToText
 * called.
 */
package com.ss.android.lark.chatthread.view

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.trace.ComponentLogger

class StartRecordRunnable(private val view: ChatThreadView, private val handler: VoiceInputHandler) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 169800).isSupported) {
            return
        }
        val audioId = view.mAudio2TextId
        if (audioId == null) {
            ComponentLogger.recordLocation("modules/biz/im/chat/", "ChatThreadView\$getVoicePlugin$1\$onStartRecord$1", "1266")
            Log.w("ChatThreadView2", "onStartRecord / mAudio2TextId is null")
            return
        }
        if (handler.recordingAudioMessage == null) {
            ComponentLogger.recordLocation("modules/biz/im/chat/", "ChatThreadView\$getVoicePlugin$1\$onStartRecord$1", "1270")
            Log.w("ChatThreadView2", "onStartRecord / recordingAudioMessage is null")
            return
        }
        // This turns off the audio delay and clears the message text. startAudioToText itself
        // works from view.mAudio2TextId.
        handler.startAudioToText(audioId)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(83348)
        }
    }
}
