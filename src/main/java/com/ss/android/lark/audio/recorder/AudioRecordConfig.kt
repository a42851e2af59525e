/*
 * Settings for one recording; unless overridden, it captures 16 kHz mono 16-bit PCM from the
 * microphone and encodes with Opus.
 */
package com.ss.android.lark.audio.recorder

import android.media.AudioFormat
import android.media.MediaRecorder

data class AudioRecordConfig(
        val scene: String,
        val compatStrategy: AudioRecordCompatStrategy,
        val audioRecordToken: String,
        val notifyCallbackInterval: Int,
        val encoder: AudioEncoder = AudioEncoder.ENCODER_OPUS,
        val sampleRateInHz: Int = 16000,
        val channelConfig: Int = AudioFormat.CHANNEL_IN_MONO,
        val audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT,
        val audioSource: Int = MediaRecorder.AudioSource.MIC
)
