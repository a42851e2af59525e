/*
 * Receives voice keyboard events for a chat thread view and turns them into message creation,
 * audio streaming and sending. A recording goes through onPrepareRecord, which resets shared state
 * and creates recordingAudioMessage, then onStartRecord and onUpdateAudio, then onAudioRecorded,
 * and finally one of the send methods. Most of the work is queued on the view's voice thread as
 * runnables that read this handler's public fields, so those fields are the shared state between
 * event callbacks and runnables. Secret chats skip speech-to-text: the message is created but not
 * streamed, and it is sent directly once recorded.
 */
package com.ss.android.lark.chatthread.view

import android.text.TextUtils
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.biz.im.api.extension.keyboard.menu.voice.VoiceInputCallback
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.AudioContent
import com.ss.android.lark.keyboard.KeyboardUtils
import com.ss.android.lark.keyboard.event.DispatchDefaults
import com.ss.android.lark.keyboard.event.KeyboardEvents
import com.ss.android.lark.keyboard.plugin.input.base.InputSupportType
import com.ss.android.lark.keyboard.plugin.tool.voice.VoiceTiming
import com.ss.android.lark.keyboard.plugin.tool.voice.helper.VoiceHelper
import com.ss.android.lark.log.Log
import com.ss.android.lark.statistics.message.MessageStatistics
import com.ss.android.lark.widget.richtext.RichText
import com.obralix.lark.component.logger.trace.ComponentLogger
import java.nio.ByteBuffer
import java.util.UUID

class VoiceInputHandler(private val view: ChatThreadView, private val chat: Chat) : VoiceInputCallback {
    override fun onSendAudio() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 169821).isSupported) {
            return
        }
        // The send is queued on the voice thread, while the input refresh and statistics run at
        // once on the calling thread. The last statistics argument records whether pendingText was
        // empty.
        view.runOnVoiceThread(SendAudioRunnable(this, view))
        DispatchDefaults.dispatch(view.mKeyBoard.getEventCenter(), KeyboardEvents.INPUT_REFRESH)
        MessageStatistics.recordAudioEvent("audio_and_text", fileType, TextUtils.isEmpty(view.pendingText))
    }

    override fun onAudioDeleted(text: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(text), this, changeQuickRedirect, false, 169809).isSupported) {
            return
        }
        val presenter = view.getPresenter()
        val id = recordingAudioMessage?.id
        // The presenter's audio is cancelled by message id only when a recording message exists.
        // Otherwise nothing happens.
        if (id != null) {
            presenter.cancelAudio(id)
        }
    }

    override fun onAudioRecorded(strFileName: String, cid: String, fileType: Int, isFromDrag: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(strFileName, cid, fileType, if (isFromDrag) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 169805).isSupported) {
            return
        }
        val audioMessage = recordingAudioMessage
        if (audioMessage == null) {
            ComponentLogger.recordLocation("modules/biz/im/chat/", "ChatThreadView\$getVoicePlugin$1", "1193")
            Log.w("ChatThreadView2", "onAudioRecorded recordingAudioMessage is null")
            return
        }

        // 密盾模式，直接发送消息
        if (chat.isSecret()) {
            // This path returns before any localFileName, cid, fileType or isVoiceRecording
            // bookkeeping, because nothing else is needed for a direct send.
            view.getPresenter().sendAudioMessage(audioMessage, strFileName, cid, fileType, null)
            view.refreshInputState()
            return
        }
        view.isVoiceRecording = isFromDrag
        // 录音状态结束，并且启用了语音转文本，延迟显示消息内容
        if (isFromDrag) {
            // These three values are what SendAudioRunnable and SendAudioTextRunnable read. When
            // isFromDrag is false, they keep what onPrepareRecord left, so localFileName and cid
            // stay null and those sends stop early.
            localFileName = strFileName
            this.cid = cid
            this.fileType = fileType
            if (view.mAudio2TextId != null) {
                // immediate is false here, so the finish state is posted after
                // VoiceTiming.delay.computeDelay(view.audioDelayEnabled).
                updateFinishState(view.mAudio2TextId, false)
                MessageStatistics.markRecorded(view.mAudio2TextId)
            }
        }
        // The recorded file is queued for handling on the voice thread in both the drag and
        // non-drag cases.
        view.runOnVoiceThread(AudioRecordedRunnable(this, view, isFromDrag, fileType, strFileName, cid))
        view.refreshInputState()
    }

    override fun onPrepareRecord(strFileName: String, cid: String, enableAudio2Text: Boolean, textOnlyMode: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(strFileName, cid, if (enableAudio2Text) 1.toByte() else 0.toByte(), if (textOnlyMode) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 169811).isSupported) {
            return
        }
        val chatId = KeyboardUtils.chatId(view.mKeyBoard)
        val threadId: String? = KeyboardUtils.threadId(view.mKeyBoard)
        // All per-recording state is reset before the message is created. If createAudioMessage
        // returns null, recordingAudioMessage stays null and later runnables log and return.
        view.isVoiceRecording = enableAudio2Text
        view.autoFinish = false
        view.draftText = null
        view.pendingText = null
        view.textOnlyMode = textOnlyMode
        errorMessage = null
        textOnly = false
        recordingAudioMessage = null
        localFileName = null
        this.cid = null
        view.hasAudioText = false
        val message = view.getPresenter().createAudioMessage(chatId, threadId, strFileName, cid)
        if (message == null) {
            ComponentLogger.recordLocation("modules/biz/im/chat/", "ChatThreadView\$getVoicePlugin$1", "1297")
            Log.e("ChatThreadView2", "recordingAudioMessage is null")
            return
        }
        recordingAudioMessage = message

        // 密盾模式不启用语音转文本功能
        if (chat.isSecret()) {
            return
        }

        // 启用语音转文本功能
        if (view.isVoiceRecording) {
            // A new random id tags each speech-to-text session. onStartRecord needs it to be
            // non-blank, together with isVoiceRecording, before starting conversion.
            view.mAudio2TextId = UUID.randomUUID().toString()
            MessageStatistics.markStart(view.mAudio2TextId)
        }
        // Secret chats return earlier, so AudioStartRunnable is queued only for normal chats,
        // whether or not speech-to-text is enabled.
        view.runOnVoiceThread(AudioStartRunnable(this, view, message, strFileName))
    }

    override fun onUpdateAudio(buffer: ByteBuffer?, audioLength: Int, volumeDB: Double, isFinish: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(buffer, audioLength, volumeDB, if (isFinish) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 169814).isSupported) {
            return
        }
        // 密盾模式，直接丢弃数据
        if (chat.isSecret()) {
            return
        }
        // isVoiceRecording follows isFinish on every chunk. For example, chunks with isFinish
        // false set it to false, and the final chunk sets it to true.
        view.isVoiceRecording = isFinish
        view.runOnVoiceThread(UpdateAudioRunnable(this, buffer, view, isFinish))
    }

    override fun onSendTextOnly() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 169819).isSupported) {
            return
        }
        view.isVoiceRecording = true
        textOnly = true
        view.runOnVoiceThread(SendTextOnlyRunnable(this, view))
        // immediate is view.hasAudioText. With text already recognized, the finish state is posted
        // at once. Otherwise it is posted after the computed delay and may show the text-only
        // dialog.
        updateFinishState(view.mAudio2TextId, view.hasAudioText)
    }

    override fun onStartRecord(strFileName: String, cid: String, cancelRecord: Boolean, enableAudio2Text: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(strFileName, cid, if (cancelRecord) 1.toByte() else 0.toByte(), if (enableAudio2Text) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 169810).isSupported) {
            return
        }
        // statistics are marked for the id created in onPrepareRecord. The runnable then checks
        // the id and the message again when it runs.
        if (view.isVoiceRecording && !view.mAudio2TextId.isNullOrBlank()) {
            MessageStatistics.markStart(view.mAudio2TextId)
            view.runOnVoiceThread(StartRecordRunnable(view, this))
        }
    }

    override fun onRecordingCancelled() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 169807).isSupported) {
            return
        }
        MessageStatistics.markCancel(view.mAudio2TextId)
    }

    fun startAudioToText(audioId: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(audioId), this, changeQuickRedirect, false, 169806).isSupported) {
            return
        }
        // With the delay off, later delayed finish updates use computeDelay(false). The status
        // update clears the text using view.mAudio2TextId rather than the audioId argument.
        view.audioDelayEnabled = false
        view.updateMessageStatus(view.mAudio2TextId, 0, "", false, intArrayOf(), false)
    }

    private fun updateFinishState(audioId: String?, immediate: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(audioId, if (immediate) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 169815).isSupported) {
            return
        }
        // pendingText is captured now, while errorMessage and textOnly are read only when the
        // runnable fires. For example, immediate true gives a delay of 0L, and false uses
        // computeDelay(view.audioDelayEnabled).
        val pendingText = view.pendingText
        UICallbackExecutor.executeDelayed(FinishStateRunnable(pendingText, view, audioId, this, immediate),
                if (immediate) 0L else VoiceTiming.delay.computeDelay(view.audioDelayEnabled))
    }

    override fun onAudioReset() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 169817).isSupported) {
            return
        }
        val content = recordingAudioMessage?.getContent<AudioContent>()
        val uploadId = content?.uploadId
        // Only a non-empty uploadId is cleared from the input view. A null message or content
        // skips the call.
        if (!uploadId.isNullOrEmpty()) {
            VoiceHelper.clearUploadId(view.inputView.input, uploadId)
        }
    }

    override fun onSendAudioText(content: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(content), this, changeQuickRedirect, false, 169820).isSupported) {
            return
        }
        view.runOnVoiceThread(SendAudioTextRunnable(this, view, content))
        DispatchDefaults.dispatch(view.mKeyBoard.getEventCenter(), KeyboardEvents.INPUT_REFRESH)
    }

    override fun onVoicePanelHeight(height: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(height), this, changeQuickRedirect, false, 169816).isSupported) {
            return
        }
        // 只针对文本模式生效
        if (view.mKeyBoard.getPanel()?.getInputSupportType() !== InputSupportType.Text) {
            return
        }
        view.updateTextHeight(height)
        view.refreshInputState()
    }

    override fun onSendRichText(content: String, richText: RichText) {
        if (PatchProxy.proxy(arrayOf<Any?>(content, richText), this, changeQuickRedirect, false, 169808).isSupported) {
            return
        }
        view.getPresenter().sendRichText(content, richText)
        // The edit text is emptied after the content is handed to the presenter, and the refresh
        // event then lets the keyboard update its input.
        view.mKeyBoard.getPanel().getEditText().setText("")
        DispatchDefaults.dispatch(view.mKeyBoard.getEventCenter(), KeyboardEvents.INPUT_REFRESH)
        view.refreshInputState()
    }

    /**
     * Created by onPrepareRecord and read by the send, update and start runnables. While it is
     * null, those runnables log a message and stop.
     */
    var recordingAudioMessage: Message? = null
    /**
     * localFileName, cid and fileType are set together only by onAudioRecorded when isFromDrag is
     * true. onPrepareRecord clears localFileName and cid but leaves fileType unchanged.
     */
    var localFileName: String? = null
    var cid: String? = null
    var fileType = 0
    /**
     * Set by AudioUploadCallback.onError and cleared by onPrepareRecord. A non-empty value makes
     * FinishStateRunnable report a failure.
     */
    var errorMessage: String? = null
    /**
     * Set by onSendTextOnly and cleared by onPrepareRecord. FinishStateRunnable passes it to
     * statistics and shows the text-only dialog only when it is true.
     */
    var textOnly = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(83341)
        }
    }
}
