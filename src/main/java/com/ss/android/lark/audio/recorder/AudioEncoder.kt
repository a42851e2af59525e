package com.ss.android.lark.audio.recorder

/** The encoder a recording is written with. */
enum class AudioEncoder {
    ENCODER_OPUS
}
