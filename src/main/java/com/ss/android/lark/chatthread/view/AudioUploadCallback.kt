/*
 * Receives the result of an audio data upload started by UpdateAudioRunnable and passes failures
 * back to the shared VoiceInputHandler. On error, the display message is stored on the handler,
 * where FinishStateRunnable later reads it to log the failure and decide whether to show the
 * text-only dialog.
 */
package com.ss.android.lark.chatthread.view

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.obralix.lark.component.logger.trace.ComponentLogger

class AudioUploadCallback(private val handler: VoiceInputHandler) : IGetDataCallback<String> {
    override fun onSuccess(t: String) {
        onTextResult(t)
    }

    private fun onTextResult(text: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(text), this, changeQuickRedirect, false, 169801).isSupported) {
            return
        }
    }

    override fun onError(err: ErrorResult) {
        if (PatchProxy.proxy(arrayOf<Any?>(err), this, changeQuickRedirect, false, 169802).isSupported) {
            return
        }
        // This overwrites any earlier error. VoiceInputHandler.onPrepareRecord resets the field to
        // null, so the message lasts only for the current recording.
        handler.errorMessage = err.displayMsg
        val message = "onSendAudioData onError:" + handler.errorMessage
        ComponentLogger.recordLocation("modules/biz/im/chat/", "ChatThreadView\$getVoicePlugin$1\$onUpdateAudio$1$1", "1365")
        Log.w("ChatThreadView2", message)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(83350)
        }
    }
}
