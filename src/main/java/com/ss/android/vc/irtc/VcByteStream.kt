package com.ss.android.vc.irtc

/** A participant's published stream and its encodings. */
open class VcByteStream(
    @JvmField val streamId: String,
    @JvmField val userId: String,
    @JvmField val descriptions: List<StreamDescription>? = null,
    @JvmField val isScreen: Boolean = false
)
