package com.ss.bytertc.engine.data

enum class VideoPixelFormat {
    I420
}
