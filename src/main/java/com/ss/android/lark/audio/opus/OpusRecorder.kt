/*
 * Records Opus audio through OpusTools, cutting incoming PCM chunks of any size into 1920-byte
 * frames before encoding. Bytes that do not fill a frame wait in frameBuffer for the next
 * writeAudioFrame call, so calls must arrive in stream order.
 */
package com.ss.android.lark.audio.opus

import com.ss.android.lark.audio.recorder.AudioRecorder
import com.ss.android.lark.common.util.opus.OpusTools
import java.nio.ByteBuffer

class OpusRecorder : AudioRecorder {
    private val opusTools = OpusTools()
    /**
     * Holds one frame; its limit stays 1920 and rewind only moves the position back to 0.
     */
    private val frameBuffer: ByteBuffer = ByteBuffer.allocateDirect(1920)

    override fun startRecording(encodeFilePath: String): Int {
        return opusTools.startRecording(encodeFilePath)
    }

    // Splits the input into fixed-size frames and hands each full frame to the encoder.
    override fun writeAudioFrame(buffer: ByteBuffer, length: Int): Long {
        val byteBuffer = ByteBuffer.allocateDirect(length)
        byteBuffer.put(buffer)
        byteBuffer.rewind()
        var encodedSize = 0L
        while (byteBuffer.hasRemaining()) {
            var limit = -1
            // Example: 3000 bytes into an empty frame caps the limit at 1920, encodes that frame,
            // restores the limit, then leaves 1080 bytes waiting.
            if (byteBuffer.remaining() > frameBuffer.remaining()) {
                limit = byteBuffer.limit()
                byteBuffer.limit(byteBuffer.position() + frameBuffer.remaining())
            }
            frameBuffer.put(byteBuffer)
            if (frameBuffer.position() == frameBuffer.limit()) {
                encodedSize = opusTools.writeFrame(frameBuffer, frameBuffer.limit())
                if (encodedSize != 0L) {
                    frameBuffer.rewind()
                } else {
                    // The encoder did not accept this frame; it is dropped so the input keeps draining.
                    frameBuffer.rewind()
                }
            }
            if (limit != -1) {
                byteBuffer.limit(limit)
            }

        }
        // Result of the last full frame written in this call, or 0 if no frame filled.
        return encodedSize
    }

    override fun stopRecording() {
        opusTools.stopRecording()
    }

    override fun readFrame(frameIndex: Long): ByteArray {
        return opusTools.readFrame(frameIndex)
    }

    override fun getWaveform(filePath: String): ByteArray {
        return opusTools.getWaveform(filePath)
    }
}
