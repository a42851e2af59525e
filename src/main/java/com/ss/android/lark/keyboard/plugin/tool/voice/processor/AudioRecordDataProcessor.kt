/*
 * Routes each stage of a voice recording to one of three consumers. The recognizer streams audio
 * for speech-to-text, the partial uploader streams chunks under a server upload id while
 * recording, and the plain sender sends the finished file as one message. At each data, finish and
 * recorded callback, needRecognized is checked first and supportPartialUpload second.
 * onPrepareForRecord must run before any chunk arrives, because it builds the one AudioMsgInfo
 * that all three consumers share. Upload work is posted to a dedicated executor, recognition
 * results come back on the main thread through onAsrResult, and the cancel, send, recorded and end
 * callbacks each finish with releaseResources.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.processor

import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import com.bytedance.common.utility.io.IOUtils
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.norriren.framework.callback.MainThreadCallback
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.AudioContent
import com.ss.android.lark.keyboard.Keyboard
import com.ss.android.lark.keyboard.event.KeyboardEvent
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.Audio2TextPush
import com.ss.android.lark.keyboard.plugin.tool.voice.impl.IAudioService
import com.ss.android.lark.keyboard.plugin.tool.voice.analytics.VoiceHitPointReporter
import com.ss.android.lark.keyboard.plugin.tool.voice.utils.AudioUploadHelper
import com.ss.android.lark.keyboard.plugin.tool.voice.utils.LocaleUtils
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.HighlightUtils
import com.ss.android.lark.widget.richtext.RichText
import java.io.File
import java.nio.ByteBuffer
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 语音消息场景下处理录音数据的回调，用于发送消息
 */
class AudioRecordDataProcessor(
    newAudio2TextPush: Audio2TextPush,
    audioService: IAudioService,
    processorDependency: SpeechMessageSender,
    private val supportPartialUpload: Boolean
) {

    private val newAudio2TextPush = newAudio2TextPush
    val audioService: IAudioService = audioService
    var processorDependency = processorDependency

    /**
     * Resolved on first access only; if processorDependency is reassigned later, keyboard keeps
     * returning the keyboard of whichever dependency was current at that first read.
     */
    private val keyboardLazy = lazy { this.processorDependency.keyboard }
    val keyboard: Keyboard?
        get() = keyboardLazy.value

    /**
     * Target of every postToAudioThread call; once shutdownAll has shut it down, postToAudioThread
     * drops new work without logging.
     */
    private val audioExecutor = CoreThreadPool.getDefault().newSerialIODensityThreadPool("audio-send")
    /**
     * Built on the main looper; the recognizer posts AsrResultTask here so onAsrResult always runs
     * on the main thread, and releaseResources clears it at the end of each recording.
     */
    val mainThreadCallback = MainThreadCallback(Handler(Looper.getMainLooper()))

    /**
     * Filled only in the partial-upload branch of onAudioData and drained by the recognizer's
     * handleCacheDataIfNeed on the audio thread; releaseResources clears it.
     */
    val audioCache = AudioCache()

    /**
     * Per-recording cleanup shared by the cancel, send, end and recorded paths; noPartialConsumer
     * is not reset here, and no upload is cancelled, so callers that need an upload stopped call
     * cancelUpload before this.
     */
    private fun releaseResources() {
        mainThreadCallback.clear()
        audioCache.clear()
        uploadConsumer?.reset()
        recognizeConsumer?.reset()
    }

    /**
     * Assigned once in init and never set back to null in this class, so the safe calls on these
     * consumers always reach them.
     */
    private var uploadConsumer: UploadAudioDataConsumer?
    private var noPartialConsumer: NoPartialUploadConsumer?
    private var recognizeConsumer: RecognizeWithUploadAudioDataConsumer?

    init {
        // chatId and locale are read once here, so the recognizer keeps the values that held when
        // the processor was built.
        with(processorDependency) {
            val mChatId = chatId
            val mDeviceLocale = locale
            uploadConsumer = UploadAudioDataConsumer(processorDependency)
            noPartialConsumer = NoPartialUploadConsumer(processorDependency)
            recognizeConsumer = RecognizeWithUploadAudioDataConsumer(
                newAudio2TextPush,
                audioService,
                mChatId,
                mDeviceLocale
            )

            Log.i(
                MAIN_LOG_TAG,
                "init deviceLocale:$mDeviceLocale supportPartialUpload:${supportPartialUpload} chatId:$mChatId"
            )
        }
    }

    fun postToAudioThread(runnable: Runnable) {
        if (!audioExecutor.isShutdown) {
            audioExecutor.execute(runnable)
        }
    }

    /**
     * Only the partial-upload consumer is cancelled here; it also asks the dependency to release
     * the upload held for the prepared message's id before the shared state is reset.
     */
    fun onRecordCancel(text: String?) {
        with(uploadConsumer) {
            this?.cancelUpload()
            this?.releaseUpload()
        }
        releaseResources()
    }

    /**
     * Sends the typed rich text through the dependency, empties the input field and fires
     * MessageSent; the streamed partial upload is cancelled only after the text has been handed
     * off.
     */
    fun sendRichText(content: String, richText: RichText) {
        with(processorDependency) {
            sendRichText(userId, locale, content, richText)
        }
        with(keyboard) {
            this?.getInputPanel()?.getEditText()?.setText("")
        }
        with(keyboard) {
            this?.getEventCenter()?.dispatch(KeyboardEvent.MessageSent)
        }

        with(uploadConsumer) {
            this?.cancelUpload()
        }
        releaseResources()
    }

    /**
     * Example: needRecognized=false and supportPartialUpload=true routes to uploadConsumer;
     * needRecognized=true always wins. releaseResources runs as soon as the chosen consumer
     * returns, even if that consumer only posted its final work to the audio thread.
     */
    fun onAudioRecorded(strFileName: String, cid: String, sequenceId: Int, needRecognized: Boolean) {
        if (needRecognized) {
            recognizeConsumer?.onAudioRecorded(strFileName, cid, sequenceId)
        } else if (supportPartialUpload) {
            uploadConsumer?.onAudioRecorded(strFileName, cid, sequenceId)
        } else {
            noPartialConsumer?.onAudioRecorded(strFileName, cid, sequenceId)
        }
        releaseResources()
    }

    /**
     * createAudioMessage may return null; the consumers check for that before sending, so a null
     * message leads to logs instead of a send.
     */
    fun onPrepareForRecord(strFileName: String, cid: String, needRecognized: Boolean, onlyText: Boolean) {
        val audioMessage = processorDependency.createAudioMessage(
            processorDependency.userId,
            processorDependency.locale,
            strFileName,
            cid
        )
        // One instance is given to all three consumers, so an upload id that one consumer writes
        // into its audioContent is seen by the others; the sequence id starts at 0.
        val audioMsgInfo = AudioMsgInfo(
            audioMessage,
            audioMessage?.getContent<AudioContent>(),
            strFileName,
            cid,
            0
        )
        Log.i(
            MAIN_LOG_TAG,
            "[onPrepareForRecord] audioMessage is not null ${audioMessage != null} cid:$cid needRecognized:$needRecognized onlyText:$onlyText"
        )
        uploadConsumer?.apply {
            this.audioMsgInfo = audioMsgInfo
            onPrepareRecord()
        }
        recognizeConsumer?.apply {
            this.audioMsgInfo = audioMsgInfo
            // isFinished is the inverse of onlyText: a text-only recording gets false, a recording
            // that may also be sent as audio gets true, and the value goes out with every
            // recognizer chunk.
            setFinished(!onlyText)
            onPrepareRecord()
        }
        noPartialConsumer?.apply {
            this.audioMsgInfo = audioMsgInfo
            onPrepareRecord()
        }
    }

    /**
     * In the partial-upload branch each buffer is also cached; the next recognized chunk first
     * replays that cache, so audio captured before switching to recognition reaches the recognizer
     * in order.
     */
    fun onAudioData(buffer: ByteBuffer?, sampleCount: Int, volume: Double, needRecognized: Boolean) {
        if (needRecognized) {
            recognizeConsumer?.onUpdateAudio(buffer, sampleCount, volume)
        } else if (supportPartialUpload) {
            audioCache.cacheData(buffer)
            uploadConsumer?.onUpdateAudio(buffer, sampleCount, volume)
        } else {
            noPartialConsumer?.onUpdateAudio(buffer, sampleCount, volume)
        }
    }

    /**
     * Invoked on the main thread with the recognized text, whether it is final, and the sequence
     * array from the recognition result.
     */
    var onAsrResult: ((String?, Boolean, IntArray?) -> Unit)? = null

    fun setAsrResultListener(onAsrResult: (String?, Boolean, IntArray?) -> Unit) {
        this.onAsrResult = onAsrResult
    }

    /**
     * Cancels both streamed uploads but, unlike onRecordCancel, does not release the upload held
     * for the message.
     */
    fun onRecordEnd() {
        with(uploadConsumer) {
            this?.cancelUpload()
        }

        with(recognizeConsumer) {
            this?.cancelUpload()
        }
        releaseResources()
    }

    /**
     * The recognizer picks which upload id goes with the text; MessageSent is fired whether or not
     * a message was actually sent.
     */
    fun sendTextMessage(content: String) {
        with(recognizeConsumer) {
            this?.onSendAudioTextMsg(content)
        }
        with(keyboard) {
            this?.getEventCenter()?.dispatch(KeyboardEvent.MessageSent)
        }
        releaseResources()
    }

    /**
     * Does not call releaseResources, so the upload id and message info stay in place for the
     * onAudioRecorded or send call that follows.
     */
    fun onAudioFileFinished(strFileName: String, cid: String, needRecognized: Boolean, onlyText: Boolean) {
        if (needRecognized) {
            recognizeConsumer?.onAudioFileFinished(strFileName, cid)
        } else if (supportPartialUpload) {
            uploadConsumer?.onAudioFileFinished(strFileName, cid)
        } else {
            noPartialConsumer?.onAudioFileFinished(strFileName, cid)
        }
    }

    /**
     * sendAudioMsg only posts the send to the audio thread, so releaseResources here can run
     * before that send; SendAudioMsgTask resets the consumer again once it has sent.
     */
    fun onRecordSend() {
        with(uploadConsumer) {
            this?.sendAudioMsg()
        }
        with(keyboard) {
            this?.getEventCenter()?.dispatch(KeyboardEvent.MessageSent)
        }
        releaseResources()
    }

    /**
     * Meant to be the last call: after it, postToAudioThread ignores new work, and the
     * recognizer's processor is released through destroy.
     */
    fun shutdownAll() {
        audioExecutor.shutdown()
        recognizeConsumer?.destroy()
        uploadConsumer?.destroy()
    }

    /**
     * Ignores live chunks and sends the recorded file as a single audio message once recording
     * stops.
     */
    inner class NoPartialUploadConsumer(private val mAudioDataDependency: SpeechMessageSender) :
        AudioDataConsumer() {

        override fun onAudioRecorded(strFileName: String, cid: String, sequenceId: Int): Boolean {
            if (!super.onAudioRecorded(strFileName, cid, sequenceId)) {
                return false
            }
            // A missing message info or message still returns true, but nothing is sent.
            val mAudioMsgInfo = audioMsgInfo ?: return true
            val audioMessage = mAudioMsgInfo.audioMessage ?: return true
            val audioContent = mAudioMsgInfo.audioContent
            // Empties the upload id so the message is sent as a plain file, without any streamed
            // upload.
            audioContent?.uploadId = ""
            processorDependency.sendAudioMsg(audioMessage, strFileName, cid, sequenceId, null)
            return true
        }

        override fun onUpdateAudio(buffer: ByteBuffer?, sampleCount: Int, volume: Double): Boolean {
            return true
        }

        override fun onPrepareRecord() {
        }

    }

    /**
     * Opens a server upload id in onPrepareRecord, streams each chunk under it, and at the end
     * uploads an empty last-flagged chunk before sending the message that refers to that upload.
     */
    inner class UploadAudioDataConsumer(private val mAudioDataDependency: SpeechMessageSender) :
        AudioDataConsumer() {

        val audioProcessor: AudioProcessor = PartialAudioProcessor(audioService)

        /**
         * sequenceId and uploadId are copied on the caller's thread before posting; if the message
         * info or message is missing, neither callback fires, so a waiting caller only returns
         * when its one-second wait runs out.
         */
        private fun finishAudioUpload(onSuccess: (String?) -> Unit, onError: (ErrorResult) -> Unit) {
            val seqId = sequenceId
            val uploadId = uploadId
            postToAudioThread(Runnable {
                val mAudioMsgInfo = audioMsgInfo
                if (mAudioMsgInfo == null) {
                    Log.e(TAG_UPLOAD_AUDIO, "mAudioMsgInfo is null")
                    return@Runnable
                }
                val audioMessage = mAudioMsgInfo.audioMessage
                if (audioMessage == null) {
                    Log.e(
                        TAG_UPLOAD_AUDIO,
                        "audioMessage is null, mAudioMsgInfo: cid = ${mAudioMsgInfo.cid}, fileName = ${mAudioMsgInfo.fileName}"
                    )
                    return@Runnable
                }
                audioProcessor.uploadAudioData(
                    AudioRecordData(
                        audioMessage,
                        seqId,
                        uploadId,
                        ByteBuffer.wrap(ByteArray(0)),
                        true
                    ),
                    object : IGetDataCallback<String> {
                        override fun onSuccess(data: String?) {
                            onSuccess(data)
                        }

                        override fun onError(err: ErrorResult) {
                            onError(err)
                        }
                    }
                )
            })
        }

        override fun onAudioFileFinished(strFileName: String, cid: String) {
            audioMsgInfo?.audioContent?.let { audioContent ->
                audioContent.uploadId = uploadId
                audioContent.sequenceId = 0
            }
        }

        override fun onAudioRecorded(strFileName: String, cid: String, sequenceId: Int): Boolean {
            if (!super.onAudioRecorded(strFileName, cid, sequenceId)) {
                return false
            }

            val sendCallback =
                mAudioDataDependency.createSendCallback(strFileName, cid, sequenceId)
            // The same send callback, which may be null, gets the start notice here and is then
            // passed to sendAudioMsg.
            sendCallback?.onSendStart(null, null, Message.Type.AUDIO)

            // Blocks the calling thread for up to one second while the final empty chunk uploads;
            // the result of await is ignored, so after a timeout or an upload error the message is
            // still sent. Example: an end chunk that takes three seconds delays the send by one
            // second, not three.
            val latch = CountDownLatch(1)
            finishAudioUpload(
                onSuccess = {
                    latch.countDown()
                },
                onError = {
                    latch.countDown()
                    Log.e(TAG_UPLOAD_AUDIO, "onAudioRecorded onError:$it")
                }
            )
            try {
                latch.await(1, TimeUnit.SECONDS)
            } catch (e: InterruptedException) {
                Log.e(TAG_UPLOAD_AUDIO, "[onAudioRecorded] await occurs timeout:$e")
            }

            val mAudioMsgInfo = audioMsgInfo
            if (mAudioMsgInfo == null) {
                Log.e(TAG_UPLOAD_AUDIO, "mAudioMsgInfo is null")
                return false
            }
            val audioMessage = mAudioMsgInfo.audioMessage
            if (audioMessage == null) {
                Log.e(
                    TAG_UPLOAD_AUDIO,
                    "audioMessage is null, mAudioMsgInfo: cid = ${mAudioMsgInfo.cid}, fileName = ${mAudioMsgInfo.fileName}"
                )
                return false
            }

            processorDependency.sendAudioMsg(
                audioMessage,
                strFileName,
                cid,
                sequenceId,
                sendCallback
            )
            with(keyboard) {
                this?.getEventCenter()?.dispatch(KeyboardEvent.MessageSent)
            }
            VoiceHitPointReporter.reportSendRecord(
                "audio_only",
                sequenceId,
                false
            )
            return true
        }

        /**
         * Buffers go straight to the uploader, so the upload id must be set before the first
         * chunk; a missing or empty id triggers onPrepareRecord again.
         */
        override fun onUpdateAudio(
            buffer: ByteBuffer?,
            sampleCount: Int,
            volume: Double
        ): Boolean {
            if (!super.onUpdateAudio(buffer, sampleCount, volume)) {
                return false
            }
            if (buffer == null) {
                return false
            }

            if (isInvalidContext() || uploadId.isNullOrEmpty()) {
                onPrepareRecord()
            }
            val mAudioMsgInfo = audioMsgInfo
            if (mAudioMsgInfo == null) {
                Log.e(TAG_UPLOAD_AUDIO, "mAudioMsgInfo is null")
                return false
            }
            // Called on the caller's thread, not posted to audioExecutor; success is ignored and
            // failures are only logged, so a lost chunk does not stop later ones.
            audioProcessor.uploadAudioData(
                AudioRecordData(
                    mAudioMsgInfo.audioMessage,
                    sequenceId,
                    uploadId,
                    buffer,
                    false
                ),
                object : IGetDataCallback<String> {
                    override fun onSuccess(data: String?) {
                    }

                    override fun onError(err: ErrorResult) {
                        Log.e(TAG_UPLOAD_AUDIO, "onUplAudioData onError:$err")
                    }
                }
            )
            return true
        }

        /**
         * startUpload receives the message's chat id, an empty second argument, the file name and
         * the current locale; a null result is stored as an empty string, which cancelUpload skips
         * and onUpdateAudio treats as missing.
         */
        override fun onPrepareRecord() {
            super.onPrepareRecord()
            if (isInvalidContext()) {
                Log.e(TAG_UPLOAD_AUDIO, "[onPrepareRecord] invalid context")
                return
            }
            val mAudioMsgInfo = audioMsgInfo
            if (mAudioMsgInfo != null) {
                uploadId = audioService.startUpload(
                    mAudioMsgInfo.audioMessage?.chatId,
                    "",
                    mAudioMsgInfo.fileName,
                    LocaleUtils.getLocale()
                ) ?: ""
                Log.i(
                    TAG_UPLOAD_AUDIO,
                    "[onPrepareRecord]strFileName:${mAudioMsgInfo.fileName} cid:${mAudioMsgInfo.cid} mUploadId:$uploadId"
                )
            }
        }

        fun cancelUpload() {
            if (!HighlightUtils.isEmpty(uploadId)) {
                AudioUploadHelper.cancelUpload(audioService, uploadId)
            }
        }

        /**
         * Releasing is keyed by the message id, so nothing happens when onPrepareForRecord
         * produced no message.
         */
        fun releaseUpload() {
            audioMsgInfo?.audioMessage?.let { audioMessage ->
                mAudioDataDependency.releaseUpload(audioMessage.id)
            }
        }

        /**
         * The consumer's uploadId is written into the shared content before posting, so the queued
         * send refers to the streamed upload; the sequence id comes from AudioMsgInfo, which
         * onPrepareForRecord set to 0.
         */
        fun sendAudioMsg() {
            if (isInvalidContext()) {
                Log.e(TAG_UPLOAD_AUDIO, "[sendAudioMsg] invalid context")
                return
            }
            val mAudioMsgInfo = audioMsgInfo
            if (mAudioMsgInfo == null) {
                Log.e(TAG_UPLOAD_AUDIO, "mAudioMsgInfo is null")
                return
            }
            val audioMessage = mAudioMsgInfo.audioMessage
            if (audioMessage == null) {
                Log.e(
                    TAG_UPLOAD_AUDIO,
                    "audioMessage is null, mAudioMsgInfo: cid = ${mAudioMsgInfo.cid}, fileName = ${mAudioMsgInfo.fileName}"
                )
                return
            }
            val fileName = mAudioMsgInfo.fileName
            val cid = audioMsgInfo?.cid
            val sequenceId = mAudioMsgInfo.sequenceId

            mAudioMsgInfo.audioMessage!!.getContent<AudioContent>().uploadId = uploadId
            postToAudioThread(SendAudioMsgTask(this@AudioRecordDataProcessor, audioMessage, fileName, cid, sequenceId, this))
        }
    }

    /**
     * Uses a random UUID as its upload id, streams every chunk on the audio thread through
     * RecognizeAudioProcessor, and turns recognition results into main-thread onAsrResult calls.
     */
    inner class RecognizeWithUploadAudioDataConsumer(
        newAudio2TextPush: Audio2TextPush,
        audioService: IAudioService,
        mChatId: String,
        mDeviceLocale: String
    ) :
        AudioDataConsumer() {

        private val newAudio2TextPushRef: Audio2TextPush = newAudio2TextPush
        private val audioServiceRef: IAudioService = audioService
        val audioProcessor = RecognizeAudioProcessor(
            newAudio2TextPush,
            audioService,
            mChatId,
            mDeviceLocale
        )
        private var recognized = false
        private var spannable: SpannableStringBuilder? = null
        /**
         * Exposed as a plain field because SwitchLanguageTask reads it; it is sent as the last
         * argument of every recognizer chunk.
         */
        @JvmField
        var isFinished: Boolean = true
        /**
         * Holds the last text passed on to the listener; used to drop repeated unfinished results,
         * and cleared by reset.
         */
        private var lastText: String? = null
        private var lastSequence = 0

        init {
            // The result's uploadId goes into the strFileName parameter, which updateAudioText
            // does not read.
            audioProcessor.registerCallback(object : RecognitionListener {
                override fun onRecognitionResult(result: RecognitionResult) {
                    updateAudioText(
                        result.uploadId, result.sequenceId,
                        result.text, result.isFinish, result.sequenceArr
                    )
                }
            })
        }

        /**
         * Example: after "hello" has gone out, another unfinished "hello" is dropped, but a
         * finished "hello" still passes, and any new text replaces lastText.
         */
        fun updateAudioText(
            strFileName: String?,
            sequenceId: Int,
            text: String?,
            isFinish: Boolean,
            sequenceArr: IntArray?
        ) {
            // skip an unfinished result that repeats the last text
            if (lastText != null && lastText == text && !isFinish) {
                return
            }
            lastText = text
            Log.i(
                TAG_RECOGNIZE_AUDIO,
                "updateAudioText:sequenceId:$sequenceId/ result length:${text?.length}" +
                        "/isFinish:$isFinish"
            )
            mainThreadCallback.post(AsrResultTask(this@AudioRecordDataProcessor, text, isFinish, sequenceArr))
        }

        /**
         * Runs only when onPrepareRecord produced an upload id: it copies that id into the shared
         * content with sequence 0, then posts an empty, not-last chunk followed by an empty
         * unfinished result to the listener.
         */
        override fun onAudioFileFinished(strFileName: String, cid: String) {
            val mAudioMsgInfo = audioMsgInfo
            if (mAudioMsgInfo == null) {
                Log.e(TAG_RECOGNIZE_AUDIO, "mAudioMsgInfo is null")
                return
            }
            if (!uploadId.isNullOrEmpty()) {
                VoiceHitPointReporter.reportSendEndPacket(uploadId)
                mAudioMsgInfo.audioContent?.let { audioContent ->
                    audioContent.uploadId = uploadId
                    audioContent.sequenceId = 0
                }
                // sequenceId is captured now, while uploadId is read when the posted task runs.
                val sequenceId = sequenceId
                postToAudioThread(Runnable {
                    audioProcessor.uploadAudioData(
                        AudioRecordData(
                            mAudioMsgInfo.audioMessage,
                            sequenceId,
                            uploadId,
                            ByteBuffer.wrap(ByteArray(0)),
                            false,
                            isFinished
                        ),
                        null
                    )
                    updateAudioText(uploadId, 0, "", false, IntArray(0))
                })
                Log.i(
                    TAG_RECOGNIZE_AUDIO,
                    "[onPrepareRecord]uploadId:$uploadId sequenceId:$sequenceId"
                )
            }
        }

        fun setFinished(value: Boolean) {
            isFinished = value
        }

        /**
         * Sends the empty last-flagged chunk that closes the recognition stream, then holds the
         * audio thread for up to one second waiting for the reply, which delays any task posted
         * after it.
         */
        override fun onAudioRecorded(strFileName: String, cid: String, sequenceId: Int): Boolean {
            if (!super.onAudioRecorded(strFileName, cid, sequenceId)) {
                return false
            }
            uploadId?.let { VoiceHitPointReporter.reportRecordingStop(it) }
            // Captured before posting because the processor's onAudioRecorded calls
            // releaseResources, and so reset, as soon as this returns, possibly before the task
            // runs.
            val seq = sequenceId
            val uid = uploadId
            val audioMessage = audioMsgInfo?.audioMessage
            postToAudioThread(Runnable {
                val latch = CountDownLatch(1)
                audioProcessor.uploadAudioData(
                    AudioRecordData(
                        audioMessage,
                        seq,
                        uid,
                        ByteBuffer.wrap(ByteArray(0)),
                        true,
                        isFinished
                    ),
                    object : IGetDataCallback<String> {
                        override fun onSuccess(data: String?) {
                            latch.countDown()
                        }

                        override fun onError(err: ErrorResult) {
                            latch.countDown()
                            Log.e(TAG_RECOGNIZE_AUDIO, "[onAudioRecorded] last onError:$err")
                        }
                    }
                )
                try {
                    latch.await(1, TimeUnit.SECONDS)
                } catch (e: InterruptedException) {
                    Log.e(TAG_RECOGNIZE_AUDIO, "[onAudioRecorded] recognized wait timeout")
                }
            })
            return true
        }

        /**
         * Returns true as soon as the chunk is posted; the upload itself happens later on the
         * audio thread.
         */
        override fun onUpdateAudio(
            buffer: ByteBuffer?,
            sampleCount: Int,
            volume: Double
        ): Boolean {
            if (!super.onUpdateAudio(buffer, sampleCount, volume)) {
                return false
            }
            if (buffer == null) {
                return false
            }

            // Cached chunks are flushed before the current buffer, so audio captured earlier is
            // uploaded first.
            postToAudioThread(Runnable {
                handleCacheDataIfNeed()
                handleOnUpdateAudio(buffer, sampleCount, volume)
            })
            return true
        }

        /**
         * Example: if the content's uploadId is "" or null, it is set to null and the message's
         * cid is sent instead; otherwise the streamed upload id goes with the text.
         */
        fun onSendAudioTextMsg(text: String) {
            val mAudioMsgInfo = audioMsgInfo
            if (mAudioMsgInfo != null) {
                if (mAudioMsgInfo.audioMessage != null) {
                    val audioContent = mAudioMsgInfo.audioMessage!!.getContent<AudioContent>()
                    val mUploadId: String
                    mUploadId = if (audioContent.uploadId.isNullOrEmpty().not()) {
                        audioContent.uploadId!!
                    } else {
                        audioContent.uploadId = null
                        mAudioMsgInfo.cid
                    }
                    processorDependency.sendMessage(
                        mAudioMsgInfo.audioMessage,
                        text,
                        mAudioMsgInfo.fileName,
                        mUploadId,
                        mAudioMsgInfo.sequenceId
                    )
                } else {
                    Log.e(MAIN_LOG_TAG, "[onSendAudioTextMsg] audioMessage is null")
                }
            } else {
                Log.e(MAIN_LOG_TAG, "[onSendAudioTextMsg] audioMsgInfo is null")
            }
        }


        /**
         * Runs on the audio thread and reads sequenceId, uploadId and isFinished when it runs, not
         * when the chunk arrived.
         */
        fun handleOnUpdateAudio(
            buffer: ByteBuffer?,
            sampleCount: Int,
            volume: Double
        ) {
            if (buffer == null) {
                Log.i(TAG_RECOGNIZE_AUDIO, "[handleAudioData]buffer is null")
                return
            }
            val mAudioMsgInfo = audioMsgInfo
            val audioMessage = mAudioMsgInfo?.audioMessage
            audioProcessor.uploadAudioData(
                AudioRecordData(
                    audioMessage,
                    sequenceId, uploadId, buffer, false, isFinished
                ),
                object : IGetDataCallback<String> {
                    override fun onSuccess(s: String) {
                    }

                    override fun onError(err: ErrorResult) {
                        Log.e(TAG_RECOGNIZE_AUDIO, "[handleAudioData]onRecognize audio data onError: $err")
                    }
                }
            )
        }

        /**
         * Each recording gets a fresh random id, which is pushed into audioProcessor and used as
         * the key for the recording-start report.
         */
        override fun onPrepareRecord() {
            super.onPrepareRecord()
            if (isInvalidContext()) {
                Log.e(TAG_RECOGNIZE_AUDIO, "[onPrepareRecord] invalid context")
                return
            }
            uploadId = UUID.randomUUID().toString()
            audioProcessor.setUploadId(uploadId)
            VoiceHitPointReporter.reportRecordingStart(uploadId)
        }

        override fun destroy() {
            super.destroy()
            audioProcessor.release()
        }

        /**
         * Clearing lastText means the first result of the next recording is never dropped as a
         * repeat.
         */
        @Synchronized
        override fun reset() {
            super.reset()
            recognized = false
            spannable = null
            lastText = null
            lastSequence = 0
        }

        fun cancelUpload() {
            AudioUploadHelper.cancelUpload(audioServiceRef, uploadId)
        }

        /**
         * Drains the shared cache through handleCacheBuffer; with nothing cached it returns at
         * once.
         */
        fun handleCacheDataIfNeed() {
            if (!audioCache.hasCacheData()) {
                return
            }
            audioCache.processCacheData { handleCacheBuffer(it) }
        }

        /**
         * Uploaded with the recognizer's current ids like a live chunk, and never as the last
         * chunk.
         */
        private fun handleCacheBuffer(buffer: ByteBuffer) {
            val mAudioMsgInfo = audioMsgInfo
            val audioMessage = mAudioMsgInfo?.audioMessage
            audioProcessor.uploadAudioData(
                AudioRecordData(
                    audioMessage,
                    sequenceId, uploadId, buffer, false, isFinished
                ),
                object : IGetDataCallback<String> {
                    override fun onSuccess(s: String) {
                    }

                    override fun onError(err: ErrorResult) {
                        Log.e(
                            TAG_RECOGNIZE_AUDIO,
                            "[processCacheAudioData]onRecognize audio data onError: $err"
                        )
                    }
                }
            )
        }
    }


    companion object {
        const val MAIN_LOG_TAG = "AudioRecordDataProcessor"
        const val TAG_UPLOAD_AUDIO = "AudioRecordDataUpload"
        const val TAG_RECOGNIZE_AUDIO = "AudioRecordDataRecognize"
    }

    /**
     * Reads owner.onAsrResult only when it runs on the main thread, so a listener set after
     * posting is still called, and with no listener the result is dropped.
     */
    inner class AsrResultTask(
        private val owner: AudioRecordDataProcessor,
        private val text: String?,
        private val isFinish: Boolean,
        private val sequenceArr: IntArray?
    ) : Runnable {
        override fun run() {
            owner.onAsrResult?.invoke(this.text, this.isFinish, this.sequenceArr)
        }
    }

    /**
     * Runs on the audio thread: it sends the four-argument audio message, reports an
     * audio-and-text send, then resets the consumer that queued it.
     */
    inner class SendAudioMsgTask(
        private val owner: AudioRecordDataProcessor,
        private val message: Message,
        private val fileName: String,
        private val cid: String?,
        private val sequence: Int,
        private val consumer: UploadAudioDataConsumer
    ) : Runnable {
        override fun run() {
            owner.processorDependency.sendAudioMsg(this.message, this.fileName, this.cid, this.sequence)
            VoiceHitPointReporter.reportSendRecord("audio_and_text", this.sequence, false)
            this.consumer.reset()
        }
    }

    /**
     * Replays a saved recording through the recognizer in another language: it clears state, sets
     * the language, opens a fresh upload id, streams the file, then closes the stream with the
     * last chunk.
     */
    inner class SwitchLanguageTask(
        private val recognizer: AudioRecordDataProcessor.RecognizeWithUploadAudioDataConsumer,
        private val language: String,
        private val cid: String,
        private val seqUploadId: String,
        private val file: File,
        private val msgInfo: AudioMsgInfo
    ) : Runnable {
        override fun run() {
            this.recognizer.reset()
            this.recognizer.audioProcessor.setLanguage(this.language)
            this.recognizer.onPrepareRecord()
            // The cid argument fills the file-name slot and seqUploadId fills the cid slot; the
            // recognizer's onAudioFileFinished reads neither and uses its own upload id.
            this.recognizer.onAudioFileFinished(this.cid, this.seqUploadId)
            val audioInputStream = this.file.inputStream()
            Log.i(
                TAG_RECOGNIZE_AUDIO,
                "[onSwitchLanguage] audioFile length:${this.file.length()}"
            )
            // The file length is passed as an Int; each buffer is filled through array(), so the
            // chunker must supply array-backed buffers, and each one is uploaded as a non-last
            // chunk with the recognizer's ids of that moment.
            ByteBufferChunker.processInChunks(
                this.file.length().toInt(),
                { buffer ->
                    audioInputStream.read(buffer.array())
                    buffer
                },
                { buffer ->
                    recognizer.audioProcessor.uploadAudioData(
                        AudioRecordData(
                            this.msgInfo.audioMessage, this.recognizer.sequenceId,
                            this.recognizer.uploadId, buffer, false, this.recognizer.isFinished
                        ),
                        null
                    )
                }
            )
            IOUtils.close(audioInputStream)

            // Sends the closing empty chunk through the normal recorded path, with seqUploadId in
            // the cid slot.
            this.recognizer.onAudioRecorded(this.msgInfo.fileName, this.seqUploadId, this.msgInfo.sequenceId)
        }
    }
}
