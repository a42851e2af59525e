/*
 * Streams recorded audio chunks to the speech recognition service and reports the recognized text
 * to a RecognitionListener. uploadAudioData sends each chunk with a status flag and two normalized
 * locales. Both the direct response and pushes from Audio2TextPush pass through
 * RecognizePushListener. That listener accepts a result only when its source id matches the
 * current uploadId and its sequence number is higher than the last accepted one, so stale or
 * repeated results are dropped. setUploadId resets that counter, registerCallback starts push
 * delivery and release stops it; no result is handled until uploadAudioData has stored a message.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.processor

import android.text.TextUtils
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.bytedance.lark.pb.im.v1.SendSpeechRecognitionResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.keyboard.plugin.tool.voice.analytics.VoiceHitPointReporter
import com.ss.android.lark.keyboard.plugin.tool.voice.analytics.VoiceReporter
import com.ss.android.lark.keyboard.plugin.tool.voice.utils.LocaleUtils
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.Audio2TextPush
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.AudioToTextListener
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.AudioToTextResult
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.IAudioService
import com.ss.android.lark.log.Log

/**
 * 识别音频数据，返回文字内容
 *
 * audio 分几个阶段
 * 1 中间片段
 * 2 end 片段
 * 3 推送结果
 * step 3 只接受当前 uploadId 且序号更大的结果
 */
class RecognizeAudioProcessor(newAudio2TextPush:Audio2TextPush,
                              private val audioService: IAudioService,
                              private var chatId:String,
                              private var deviceLocale:String) : AudioProcessor{

    /**
     * pushListener is registered with this source in registerCallback and unregistered in release.
     */
    private val audioToTextPush = newAudio2TextPush
    /**
     * Set only by registerCallback; while it is null, results still advance sequenceId and
     * reporting but reach no listener.
     */
    private var callback:RecognitionListener? = null

    override fun setLanguage(language: String) {
        if (PatchProxy.proxy(arrayOf(language), this, patchRedirect, false, 220174).isSupported) {
            return
        }
        this.deviceLocale = language
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 220173).isSupported) {
            return
        }
        // Only detaches the push listener; callback, uploadId, sequenceId and currentMessage keep
        // their values.
        audioToTextPush.unregisterListener(pushListener)
    }

    fun registerCallback(callback:RecognitionListener){
        if (PatchProxy.proxy(arrayOf(callback), this, patchRedirect, false, 220175).isSupported) {
            return
        }
        this.callback = callback
        audioToTextPush.registerListener(pushListener)
    }

    override fun uploadAudioData(audioRecordData: AudioRecordData, callback: IGetDataCallback<String>?): Message? {
        val patchRes = PatchProxy.proxy(arrayOf(audioRecordData, callback), this, patchRedirect, false, 220176)
        if (patchRes.isSupported) {
            return patchRes.result as Message?
        }
        val message = audioRecordData.message
        // Null or non-audio messages are handed back without recognition.
        if (isUploadable(message)) {
            return message
        }
        val uploadId = audioRecordData.uploadId
        if (!uploadId.isNullOrEmpty()) {

            if(message == null) return null
            // Storing the message turns on RecognizePushListener, which ignores every result while
            // currentMessage is null.
            currentMessage = message
            // 1: 首个片段，2: 最后片段，0: 中间片段
            var status:Int = if(audioRecordData.sequenceId == 1) 1 else
                if(audioRecordData.isEnd) 2 else 0
            // For the status above, a recording of three chunks sends 1, 0, 2. A single chunk that
            // is both sequenceId 1 and the end sends 1, because the first-chunk check runs first.
            if(audioRecordData.isEnd){
                VoiceHitPointReporter.reportSendEndPacket(uploadId)
                Log.i(TAG, "send last request sequenceId:${audioRecordData.sequenceId} uploadId:${uploadId}")
            }
            
            
            // A null or empty locale falls back to the fixed default, and both values are
            // lowercased; deviceLocale itself is overwritten, so a value from setLanguage is
            // normalized on the next chunk.
            var currentLocal = LocaleUtils.getUserLocale().takeIf { !TextUtils.isEmpty(it) }?.lowercase() ?:"zh_ch"
            deviceLocale = deviceLocale.takeIf { !TextUtils.isEmpty(it) }?.lowercase() ?:"zh_ch"

            // The whole backing array of the chunk is saved to VoiceReporter before the request is
            // sent.
            VoiceReporter.instance.saveAudioData(audioRecordData.data.array())
            audioService.sendSpeechRecognition(uploadId, audioRecordData.sequenceId, deviceLocale, currentLocal,
                audioRecordData.data.array(), status,16000,  "opus", true, chatId,
                audioRecordData.rootId, object :IGetDataCallback<SendSpeechRecognitionResponse>{
                    override fun onSuccess(data: SendSpeechRecognitionResponse?) {
                        if (PatchProxy.proxy(arrayOf(data), this, patchRedirect, false, 220168).isSupported) {
                            return
                        }
                        Log.i(TAG, "[RecognizeAudioData]process data succ length:${data?.result?.length}")
                        // source_id 不为空时，把请求返回的结果按一条识别结果处理
                        if(data!=null && !data.source_id.isNullOrBlank()) {
                            // The direct reply goes through the same listener as a push, with
                            // fromPush false, so the uploadId and sequence checks apply to it as
                            // well.
                            pushListener.onResult(AudioToTextResult(data.source_id, data.sequence_id, data.result, data.is_end, data.is_available, data.diff_index_slice),false)
                        }
                    }

                    override fun onError(err: ErrorResult) {
                        if (PatchProxy.proxy(arrayOf(err), this, patchRedirect, false, 220169).isSupported) {
                            return
                        }
                        Log.e(TAG, "[RecognizeAudioData]process data err$err")
                        // An error sends the listener an empty result for this chunk directly.
                        // This skips the sequence check and leaves sequenceId unchanged.
                        this@RecognizeAudioProcessor.callback?.onRecognitionResult(RecognitionResult(uploadId = audioRecordData.uploadId,
                            sequenceId = audioRecordData.sequenceId,
                            data = "",
                            isEnd = audioRecordData.isEnd,
                            diffIndexSlice = intArrayOf()))
                        // Only an error on the final chunk is reported as a failed end of
                        // recognition.
                        if(audioRecordData.isEnd) {
                            VoiceHitPointReporter.reportReceiveEnd(audioRecordData.uploadId,false)
                            VoiceReporter.instance.reportError(1, err.displayMsg)
                        }
                    }

                }
            )
        }
        return message
    }


    /**
     * Empty text counts as an error only for the last result; every non-empty result reports
     * success, so one recording can report success several times.
     */
    private fun reportResult(data:String?, isLast:Boolean){
        if (PatchProxy.proxy(arrayOf(data, isLast), this, patchRedirect, false, 220171).isSupported) {
            return
        }
        if(TextUtils.isEmpty(data)){
            if(isLast) VoiceReporter.instance.reportError(3, "")
        }else{
            VoiceReporter.instance.reportSuccess()
        }
    }


    override fun isUploadable(message: Message?): Boolean {
        val patchRes = PatchProxy.proxy(arrayOf(message), this, patchRedirect, false, 220178)
        if (patchRes.isSupported) {
            return patchRes.result as Boolean
        }
        return super.isUploadable(message)
    }

    /**
     * Null until uploadAudioData first runs with a non-empty uploadId; nothing in this class
     * clears it.
     */
    private var currentMessage: Message? = null


    @Volatile private var uploadId:String? = null
    /**
     * Highest sequence number accepted for the current uploadId; it starts at 0, so the first
     * accepted result needs an id of at least 1.
     */
    @Volatile private var sequenceId = 0

    override fun setUploadId(uploadId: String) {
        // Resetting the counter lets a new recording accept low sequence numbers again: if the
        // last session reached 5, a new result with sequence 1 would otherwise be dropped.
        this.uploadId = uploadId
        this.sequenceId = 0
    }

    /**
     * Created during construction, so it exists before registerCallback, release or a response
     * callback uses it.
     */
    private val pushListener = RecognizePushListener(this)

    class RecognizePushListener(val processor: RecognizeAudioProcessor):AudioToTextListener{
        override fun onResult(result: AudioToTextResult, fromPush: Boolean) {
            if (PatchProxy.proxy(arrayOf(result, fromPush), this, patchRedirect, false, 220167).isSupported) {
                return
            }
            if (processor.currentMessage != null) {
                Log.i(TAG, "recognize result:" + result + " fromPush:" + fromPush + " uploadId:" + processor.uploadId + " mCurSequenceId:" + processor.sequenceId)
                var sequenceId = result.sequenceId
                // A result without a sequence number is not delivered, but still goes through the
                // end and success reporting below.
                if(sequenceId !=null){
                    val id = sequenceId.toInt()
                    // Example: with 3 accepted last, a result for the same upload with sequence 4
                    // is delivered and becomes the new mark, while a repeated 3 or a late 2 is
                    // dropped.
                    if(result.sourceId == processor.uploadId && processor.sequenceId < id){
                        processor.sequenceId = id
                        processor.callback?.let{
                            val recognizedRes = RecognitionResult(uploadId = processor.uploadId, sequenceId = id, data = result.result,
                                isEnd = result.isEnd, result.diffIndexSlice?.toIntArray())
                            it.onRecognitionResult(recognizedRes)
                        }
                    }
                }
                // End and outcome reporting run for every result while a message is set, including
                // results rejected above.
                if(result.isEnd){
                    VoiceHitPointReporter.reportReceiveEnd(processor.uploadId, true)
                }
                processor.reportResult(result.result, result.isEnd)
            }
        }
    }

    companion object {
        private const val TAG = "RecognizeAudioData"
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
