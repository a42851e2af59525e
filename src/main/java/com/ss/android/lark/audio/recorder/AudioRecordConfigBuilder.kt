package com.ss.android.lark.audio.recorder

/** The recording settings of each scene. */
enum class AudioRecordConfigBuilder(val audioRecordConfig: AudioRecordConfig) {
    /** Voice messages: buffers in whole 60 ms Opus frames, loudness as amplitude, a frame every 100 ms. */
    IM(
        AudioRecordConfig(
            scene = "im",
            compatStrategy = AudioRecordCompatStrategy(DefaultBufferSizeStrategy, DefaultVolumeCalculator),
            audioRecordToken = "LARK-PSDA-im_audio_record",
            notifyCallbackInterval = 100
        )
    ),

    /** Long recordings: larger buffers, loudness in decibels, a frame every 200 ms. */
    MINUTES(
        AudioRecordConfig(
            scene = "minutes",
            compatStrategy = AudioRecordCompatStrategy(DefaultBufferSizeStrategySquareRoot, DefaultVolumeCalculatorv2),
            audioRecordToken = "LARK-PSDA-minutes_audio_record",
            notifyCallbackInterval = 200
        )
    )
}
