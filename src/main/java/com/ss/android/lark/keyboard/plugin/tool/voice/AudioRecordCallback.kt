package com.ss.android.lark.keyboard.plugin.tool.voice

/** Told how a recording goes, on the main thread; a listener overrides what it needs. */
interface AudioRecordCallback {
    fun onRecordProgress(duration: Int, volume: Double) {}

    fun onVolumeChanged(duration: Int) {}

    fun onRecordError(code: Int, errorMsg: String) {}

    /** Text recognised so far (final when completed), and which characters changed. */
    fun onAsrResult(text: String?, isCompleted: Boolean, locations: IntArray?) {}

    fun onRecordTimeLimitReached() {}

    fun onAudioFileReady(path: String) {}

    fun onRecordCanceled() {}

    fun onRecordTooShort() {}

    fun onRecordFinished(duration: Int) {}
}
