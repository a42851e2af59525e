/*
 * Sends the recording as a plain voice message, without speech-to-text, on the voice thread after
 * VoiceInputHandler.onSendAudio schedules it. It needs recordingAudioMessage, which
 * onPrepareRecord creates, and localFileName, which onAudioRecorded sets only when isFromDrag is
 * true. If either is missing, it logs a warning and returns without sending.
 */
package com.ss.android.lark.chatthread.view

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.entity.message.content.AudioContent
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.trace.ComponentLogger

class SendAudioRunnable(private val handler: VoiceInputHandler, private val view: ChatThreadView) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 169798).isSupported) {
            return
        }
        val audioMessage = handler.recordingAudioMessage
        if (audioMessage == null) {
            ComponentLogger.recordLocation("modules/biz/im/chat/", "ChatThreadView\$getVoicePlugin$1\$onSendAudio$1", "1116")
            Log.w("ChatThreadView2", "onSendAudio / recordingAudioMessage is null")
            return
        }
        val localFileName = handler.localFileName
        if (localFileName == null) {
            ComponentLogger.recordLocation("modules/biz/im/chat/", "ChatThreadView\$getVoicePlugin$1\$onSendAudio$1", "1120")
            Log.w("ChatThreadView2", "onSendAudio / localFileName is null")
            return
        }
        // The uploadId belongs to the streamed upload that UpdateAudioRunnable feeds, so it is
        // cleared before this plain send.
        val content: AudioContent = audioMessage.getContent()
        // 不进行转文本，清除语音消息对应的UploadId
        content.uploadId = null
        // cid and fileType were stored by onAudioRecorded together with localFileName. The last
        // argument is null, as in the secret-chat send in onAudioRecorded.
        view.getPresenter().sendAudioMessage(audioMessage, localFileName, handler.cid, handler.fileType, null)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(83346)
        }
    }
}
