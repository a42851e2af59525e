/*
 * Uploads each recorded audio chunk through IAudioService and writes the server's reply back into
 * the message's AudioContent. uploadAudioData lets through only audio messages that have a
 * non-empty uploadId and AudioContent. It starts the upload and returns the message at once. The
 * nested PartialUploadCallback later updates the content's sequence number, token and recognized
 * text, and passes the recognized text to the caller's callback. setUploadId, setLanguage, release
 * and isUploadable only defer to the interface defaults.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.processor

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.media.v1.UploadAudioDataResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.AudioContent
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.IAudioService
import com.ss.android.lark.log.Log
import android.text.TextUtils

class PartialAudioProcessor(private val audioService: IAudioService) : AudioProcessor {

    override fun uploadAudioData(audioRecordData: AudioRecordData, callback: IGetDataCallback<String>?): Message? {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // normal body.
        val patchRes = PatchProxy.proxy(arrayOf(audioRecordData, callback), this, patchRedirect, false, 220164)
        if (patchRes.isSupported) {
            return patchRes.result as Message?
        }
        // isUploadable returns true for a null or non-audio message, so such messages go back
        // unchanged with no upload.
        return if (isUploadable(audioRecordData.message)) {
            audioRecordData.message
        } else {
            // The nullable cast yields null when the message or its content is null.
            val audioContent = audioRecordData.message?.content as AudioContent?
            val uploadId = audioRecordData.uploadId
            Log.i("PartialUploadAudioData", "sendAudioData cid:" + audioRecordData.message?.cId + "/ sequenceId:" + audioRecordData.sequenceId + " uploadId:" + uploadId)
            // Without both an uploadId and audio content, the chunk is not sent, but the message
            // is still returned.
            if (!uploadId.isNullOrEmpty() && audioContent != null) {
                // array() passes the buffer's whole backing array, ignoring its position and
                // limit.
                audioService.uploadAudioData(audioRecordData.uploadId, audioRecordData.sequenceId, audioRecordData.data.array(), false,
                        audioRecordData.isEnd, "", PartialUploadCallback(audioContent, callback, audioRecordData))
            }
            // The message is returned before the upload finishes; its AudioContent is changed
            // later, when PartialUploadCallback runs.
            audioRecordData.message
        }
    }

    /**
     * The interface default is empty, so apart from the patch check this override, setLanguage and
     * release do nothing.
     */
    override fun setUploadId(uploadId: String) {
        if (PatchProxy.proxy(arrayOf(uploadId), this, patchRedirect, false, 220161).isSupported) {
            return
        }
        super.setUploadId(uploadId)
    }

    override fun setLanguage(language: String) {
        if (PatchProxy.proxy(arrayOf(language), this, patchRedirect, false, 220163).isSupported) {
            return
        }
        super.setLanguage(language)
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 220162).isSupported) {
            return
        }
        super.release()
    }

    override fun isUploadable(message: Message?): Boolean {
        val patchRes = PatchProxy.proxy(arrayOf(message), this, patchRedirect, false, 220166)
        if (patchRes.isSupported) {
            return patchRes.result as Boolean
        }
        return super.isUploadable(message)
    }

    /**
     * Bound to one chunk's upload: it holds the AudioContent to update, the caller's optional
     * callback and the chunk's record for error logging.
     */
    internal class PartialUploadCallback(private val content: AudioContent, private val callback: IGetDataCallback<String>?, private val audioRecordData: AudioRecordData) : IGetDataCallback<UploadAudioDataResponse> {

        override fun onSuccess(res: UploadAudioDataResponse?) {
            handleUploadResponse(res)
        }

        fun handleUploadResponse(res: UploadAudioDataResponse?) {
            if (PatchProxy.proxy(arrayOf(res), this, patchRedirect, false, 220158).isSupported) {
                return
            }
            if (res != null) {
                // Each successful chunk overwrites the shared content, so the last reply to arrive
                // sets the final sequence number and token.
                content.sequenceId = res.sequence_id.toInt()
                content.audioToken = res.token
                // An empty audio2text keeps the previously recognized text rather than clearing
                // it.
                if (!TextUtils.isEmpty(res.audio2text)) {
                    content.recognizedText = res.audio2text
                }
            }
            if (callback != null) {
                // A null response still reaches the caller as a success, with an empty string.
                callback.onSuccess(if (res != null) res.audio2text else "")
            }
        }

        override fun onError(errInfo: ErrorResult) {
            if (PatchProxy.proxy(arrayOf(errInfo), this, patchRedirect, false, 220159).isSupported) {
                return
            }
            if (callback != null) {
                callback.onError(errInfo)
            }
            // The callback is only created when AudioContent was found, which needs a non-null
            // message at that time; if the message is null here, `!!` throws.
            val msg = "sendAudioData-onError:" + audioRecordData.message!!.id
            Log.e("PartialUploadAudioData", msg)
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }


}
