/*
 * Sends the recording together with its recognized text on the voice thread, scheduled by
 * VoiceInputHandler.onSendAudioText. Like SendAudioRunnable, it needs recordingAudioMessage and
 * localFileName to be set. Unlike that runnable, it keeps the streamed upload's uploadId as the
 * identifier when one exists and falls back to the handler's cid otherwise. After sending, it
 * records a statistics event when the sent text differs from the view's pendingText.
 */
package com.ss.android.lark.chatthread.view

import android.text.TextUtils
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.entity.message.content.AudioContent
import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.message.MessageStatistics
import com.obralix.lark.component.logger.trace.ComponentLogger

class SendAudioTextRunnable(private val handler: VoiceInputHandler, private val view: ChatThreadView, private val audioText: String) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 169799).isSupported) {
            return
        }
        val audioMessage = handler.recordingAudioMessage
        if (audioMessage == null) {
            ComponentLogger.recordLocation("modules/biz/im/chat/", "ChatThreadView\$getVoicePlugin$1\$onSendAudioText$1", "1146")
            Log.w("ChatThreadView2", "onSendAudioText / recordingAudioMessage is null")
            return
        }
        if (handler.localFileName == null) {
            ComponentLogger.recordLocation("modules/biz/im/chat/", "ChatThreadView\$getVoicePlugin$1\$onSendAudioText$1", "1150")
            Log.w("ChatThreadView2", "onSendAudioText / localFileName is null")
            return
        }
        val content = audioMessage.getContent<AudioContent>()
        // For example, an uploadId of "abc" is kept and used as cid. An empty uploadId is cleared
        // to null and handler.cid is used instead, or an empty string if that is also null.
        var cid = content.uploadId
        if (cid.isNullOrEmpty()) {
            // 没有UploadId时改用cid
            content.uploadId = null
            cid = handler.cid ?: ""
        }
        view.getPresenter().sendAudioMessage(audioMessage, audioText, handler.localFileName, cid, handler.fileType)
        // TextUtils.equals treats null as unequal to any non-null string, so a null pendingText
        // always leads to markTextSent.
        if (!TextUtils.equals(audioText, view.pendingText)) {
            MessageStatistics.markTextSent(view.mAudio2TextId)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(83347)
        }
    }
}
