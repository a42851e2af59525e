package com.ss.android.lark.audio.recorder

// Rounds the minimum buffer size up to the next multiple of 1920 bytes.
internal val DefaultBufferSizeStrategy = { minBufferSize: Int -> (minBufferSize / 1920 + 1) * 1920 }
