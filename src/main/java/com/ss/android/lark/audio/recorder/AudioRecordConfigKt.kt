/*
 * Measures loudness of 16-bit PCM in a ByteBuffer, reading shorts in its byte order and resetting
 * it to position 0 with limit length.
 */
package com.ss.android.lark.audio.recorder

import com.ss.android.lark.log.Log
import java.nio.ByteBuffer
import kotlin.math.log10

fun calculateVolume(buffer: ByteBuffer?, length: Int): Double {
    var sum = 0.0
    buffer?.let {
        if (length > 0) {
            it.limit(length)
            it.position(0)
            while (it.remaining() >= 2) {
                val value = it.short.toInt()
                sum += value * value
            }
            // Divides by length and then by 2: length 4 with samples 100 and -100 gives sqrt(20000
            // / 4 / 2) = 50.
            val amplitude = kotlin.math.sqrt(sum / length / 2)
            Log.i("LarkAudioRecorder", "calculateVolume:$amplitude/$length")
            it.limit(length)
            it.position(0)
            return amplitude
        }
    }
    return 0.0
}

fun calculateDecibels(buffer: ByteBuffer?, length: Int): Double {
    var sum = 0.0
    var dB = 0.0
    buffer?.apply {
        if (length != 0) {
            limit(length)
            position(0)
            // Stops once fewer than 16 bytes remain; if no sample passes, sum is 0 and log10
            // yields negative infinity.
            while (remaining() >= 8 * 2) {
                val value = short.toInt()
                // Only samples above the noise threshold contribute.
                if (value > 2500) {
                    sum += value.toDouble() * value
                }
            }
            dB = 20 * log10(sum / length)
            limit(length)
            position(0)
        }
    }
    return dB
}
