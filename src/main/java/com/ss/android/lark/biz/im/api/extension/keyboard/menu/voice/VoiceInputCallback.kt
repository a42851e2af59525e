package com.ss.android.lark.biz.im.api.extension.keyboard.menu.voice

import com.ss.android.lark.widget.richtext.RichText
import java.nio.ByteBuffer

/**
 * Told by a keyboard's voice input what happens to a recording: it is prepared and started, its
 * audio comes in (for upload and speech-to-text), it ends (recorded, cancelled, reset, deleted),
 * and what is sent from it (the audio, its text, both, or rich text).
 */
interface VoiceInputCallback {
    /** A recording is about to start into the file; enableAudio2Text turns speech-to-text on. */
    fun onPrepareRecord(strFileName: String, cid: String, enableAudio2Text: Boolean, textOnlyMode: Boolean)

    fun onStartRecord(strFileName: String, cid: String, cancelRecord: Boolean, enableAudio2Text: Boolean)

    /** A chunk of the recording (for upload); isFinish on the last one. */
    fun onUpdateAudio(buffer: ByteBuffer?, audioLength: Int, volumeDB: Double, isFinish: Boolean)

    /** The recording is in its file; isFromDrag when the user keeps it to send. */
    fun onAudioRecorded(strFileName: String, cid: String, fileType: Int, isFromDrag: Boolean)

    fun onRecordingCancelled()

    fun onAudioReset()

    fun onAudioDeleted(text: String?)

    /** Sends the audio. */
    fun onSendAudio()

    /** Sends the audio with the (edited) text recognised from it. */
    fun onSendAudioText(content: String)

    /** Sends only the text recognised. */
    fun onSendTextOnly()

    fun onSendRichText(content: String, richText: RichText)

    /** The voice panel is now this tall. */
    fun onVoicePanelHeight(height: Int)
}
