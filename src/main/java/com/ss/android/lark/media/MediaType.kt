package com.ss.android.lark.media

/** The media hardware that a scene takes. */
enum class MediaType(val value: String) {
    CAMERA("camera"),
    MICROPHONE("microphone")
}
