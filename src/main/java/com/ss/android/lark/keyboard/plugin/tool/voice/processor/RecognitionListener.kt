/*
 * Receives each speech recognition result delivered by RecognizeAudioProcessor.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.processor

/**
 * 识别结果回调
 */
interface RecognitionListener{
    fun onRecognitionResult(data: RecognitionResult)
}
