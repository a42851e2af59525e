/*
 * Receives recorder events; onStart and onStop default to doing nothing, and the other methods
 * must be implemented.
 */
package com.ss.android.lark.audio.recorder

import java.nio.ByteBuffer

interface AudioRecordCallback {
    fun onStart() {}
    fun onAudioData(buffer: ByteBuffer, length: Int)
    fun onError(error: ErrorInfo)
    fun onFrameProcessed(index: Int, volume: Double, input: ByteBuffer, output: ByteBuffer)
    fun onStop() {}
    fun onPause()
    fun onResume()
}
