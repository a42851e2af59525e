package com.ss.android.lark.keyboard.plugin.tool.voice.impl

import com.bytedance.lark.pb.im.v1.SendSpeechRecognitionResponse
import com.bytedance.lark.pb.media.v1.UploadAudioDataResponse
import com.norriren.framework.callback.IGetDataCallback

/** Uploads recorded audio in packets, and has speech recognised, through the server. */
interface IAudioService {
    /**
     * Starts an upload of the audio file for the chat (in the thread of rootId, empty for none);
     * its id, or null when it could not start.
     */
    fun startUpload(chatId: String?, rootId: String?, fileName: String, locale: String): String?

    fun uploadAudioData(
        uploadId: String?, sequenceId: Int, data: ByteArray, needRecognize: Boolean, isEnd: Boolean,
        locale: String, callback: IGetDataCallback<UploadAudioDataResponse>?
    )

    fun cancelUpload(uploadId: String)

    fun sendSpeechRecognition(
        uploadId: String, sequenceId: Int, deviceLocale: String, locale: String, data: ByteArray, status: Int,
        sampleRate: Int, format: String, needResult: Boolean, chatId: String, rootId: String?,
        callback: IGetDataCallback<SendSpeechRecognitionResponse>?
    )
}
