/*
 * Contract for an encoding recorder: start on a file, feed PCM frames, stop, then read frames or a
 * waveform.
 */
package com.ss.android.lark.audio.recorder

import java.nio.ByteBuffer

interface AudioRecorder {
    fun startRecording(encodeFilePath: String): Int
    fun writeAudioFrame(buffer: ByteBuffer, length: Int): Long
    fun stopRecording()
    fun readFrame(frameIndex: Long): ByteArray
    fun getWaveform(filePath: String): ByteArray
}
