package com.ss.android.lark.keyboard.plugin.tool.voice

import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioPluginEnums.AudioPluginFeature

/** Starts and stops recording for a feature of the voice plugin. */
interface AudioRecorderDelegate {
    fun startRecord(feature: AudioPluginFeature)

    fun stopRecord()

    fun isRecorderRunning(): Boolean

    /** Stops recording and drops what was recorded. */
    fun cancelRecord()
}
