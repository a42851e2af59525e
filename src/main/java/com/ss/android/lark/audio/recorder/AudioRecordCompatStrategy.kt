/*
 * Bundles a buffer-size function and a volume function so callers can swap either; both methods
 * only forward to them.
 */
package com.ss.android.lark.audio.recorder

import java.nio.ByteBuffer

data class AudioRecordCompatStrategy(
        val bufferSizeStrategy: (minBufferSize: Int) -> Int,
        val calculateVolume: (buffer: ByteBuffer, length: Int) -> Double
) {
    fun measureVolume(buffer: ByteBuffer, length: Int): Double {
        return calculateVolume(buffer, length)
    }

    fun calculateBufferSize(minBufferSize: Int): Int {
        return bufferSizeStrategy(minBufferSize)
    }
}
