/*
 * Implements IAudioService by building one protobuf request per call and sending it through
 * SdkSender with the matching Command, decoding each reply with the response's ADAPTER. Only
 * startUpload waits for its reply and returns a value. The data, cancel and recognition calls are
 * asynchronous and report through their optional callback. The other calls take an uploadId naming
 * the upload their packets or cancellation belong to.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.impl

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.im.v1.SendSpeechRecognitionRequest
import com.bytedance.lark.pb.im.v1.SendSpeechRecognitionResponse
import com.bytedance.lark.pb.media.v1.CancelAudioUploadRequest
import com.bytedance.lark.pb.media.v1.CancelAudioUploadResponse
import com.bytedance.lark.pb.media.v1.StartAudioUploadRequest
import com.bytedance.lark.pb.media.v1.StartAudioUploadResponse
import com.bytedance.lark.pb.media.v1.UploadAudioDataRequest
import com.bytedance.lark.pb.media.v1.UploadAudioDataResponse
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.sdk.SdkSender
import okio.ByteString

/** The audio service of the server, reached through the SDK. */
class AudioService : IAudioService {
    override fun startUpload(chatId: String?, rootId: String?, fileName: String, locale: String): String? {
        val request = StartAudioUploadRequest.Builder().chat_id(chatId).root_id(rootId).file_name(fileName).locale(locale)
        // The call blocks until the reply arrives. A null result, a null upload_id or an empty
        // upload_id all become null, so callers get one signal for "no usable upload".
        return SdkSender.syncSendMayError(Command.START_AUDIO_UPLOAD, request) { StartAudioUploadResponse.ADAPTER.decode(it) }
            .result?.upload_id?.takeIf { it.isNotEmpty() }
    }

    override fun uploadAudioData(
        uploadId: String?, sequenceId: Int, data: ByteArray, needRecognize: Boolean, isEnd: Boolean,
        locale: String, callback: IGetDataCallback<UploadAudioDataResponse>?
    ) {
        // The spread passes the array as varargs and okio copies the bytes into an immutable
        // ByteString, so the caller may reuse its buffer once this returns.
        val request = UploadAudioDataRequest.Builder()
            .upload_id(uploadId).sequence_id(sequenceId).data(ByteString.of(*data))
            .need_recognize(needRecognize).is_end(isEnd).locale(locale)
        SdkSender.asynSendRequestNonWrap(Command.UPLOAD_AUDIO_DATA, request, callback) { UploadAudioDataResponse.ADAPTER.decode(it) }
    }

    override fun cancelUpload(uploadId: String) {
        // The callback is null here, so the reply or failure of a cancel is not reported back to
        // the caller.
        SdkSender.asynSendRequestNonWrap(Command.CANCEL_AUDIO_UPLOAD, CancelAudioUploadRequest.Builder().upload_id(uploadId), null) {
            CancelAudioUploadResponse.ADAPTER.decode(it)
        }
    }

    override fun sendSpeechRecognition(
        uploadId: String, sequenceId: Int, deviceLocale: String, locale: String, data: ByteArray, status: Int,
        sampleRate: Int, format: String, needResult: Boolean, chatId: String, rootId: String?,
        callback: IGetDataCallback<SendSpeechRecognitionResponse>?
    ) {
        // The request carries both the device's locale and the chosen locale, plus the format and
        // sample rate that describe the raw bytes; rootId may be null while chatId may not.
        val request = SendSpeechRecognitionRequest.Builder()
            .upload_id(uploadId).sequence_id(sequenceId).device_locale(deviceLocale).locale(locale)
            .data(ByteString.of(*data)).status(status).sample_rate(sampleRate).format(format)
            .need_result(needResult).chat_id(chatId).root_id(rootId)
        SdkSender.asynSendRequestNonWrap(Command.SEND_SPEECH_RECOGNITION, request, callback) {
            SendSpeechRecognitionResponse.ADAPTER.decode(it)
        }
    }
}
