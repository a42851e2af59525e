/*
 * Streams one chunk of recorded audio to the presenter on the voice thread.
 * VoiceInputHandler.onUpdateAudio creates one of these for each buffer outside secret chats. The
 * upload result comes back through a new AudioUploadCallback, which records any error on the
 * handler. A chunk is dropped when there is no recording message, no buffer, or no uploadId on the
 * message content yet.
 */
package com.ss.android.lark.chatthread.view

import android.text.TextUtils
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.entity.message.content.AudioContent
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.trace.ComponentLogger
import java.nio.ByteBuffer

class UpdateAudioRunnable(private val handler: VoiceInputHandler, private val buffer: ByteBuffer?, private val view: ChatThreadView, private val isFinish: Boolean) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 169803).isSupported) {
            return
        }
        val audioMessage = handler.recordingAudioMessage
        if (audioMessage == null) {
            ComponentLogger.recordLocation("modules/biz/im/chat/", "ChatThreadView\$getVoicePlugin$1\$onUpdateAudio$1", "1348")
            Log.e("ChatThreadView2", "recordingAudioMessage is null")
            return
        }
        if (buffer == null) {
            return
        }
        val content: AudioContent = audioMessage.getContent()
        // TextUtils.isEmpty covers both null and "", so audio that arrives before an uploadId is
        // assigned is discarded rather than kept.
        if (TextUtils.isEmpty(content.uploadId)) {
            ComponentLogger.recordLocation("modules/biz/im/chat/", "ChatThreadView\$getVoicePlugin$1\$onUpdateAudio$1", "1356")
            Log.e("ChatThreadView2", "UploadId is empty")
            return
        }
        // isFinish is forwarded to the presenter with each chunk. Every chunk gets its own
        // callback instance, and all of them write errors to the same handler.
        view.getPresenter().updateAudioData(audioMessage, content.localSequenceId, buffer, isFinish, false, AudioUploadCallback(handler))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(83349)
        }
    }
}
