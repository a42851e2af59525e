package com.ss.android.lark.media

/** A feature that takes media hardware, and which hardware it takes. */
enum class Scene(val value: String, val mediaTypes: List<MediaType>) {
    IM_Camera("im_camera", listOf(MediaType.CAMERA, MediaType.MICROPHONE))
}
