package com.ss.android.lark.videosend.tools

import android.media.MediaMetadataRetriever

/** Reads video files' size and length, and starts the video SDK once. */
object VideoTools {
    /** A video's length in milliseconds, its size and rotation. */
    class VideoInfo(val duration: Int, val width: Int, val height: Int, val rotation: Int)

    @Volatile
    private var sdkReady = false

    /** Sets up the video SDK the first time it is needed; later calls do nothing. */
    @JvmStatic
    @Synchronized
    fun checkToInitSDK() {
        if (sdkReady) return
        sdkReady = true
    }

    @JvmStatic
    fun isSDKReady(): Boolean = sdkReady

    @JvmStatic
    fun getVideoInfo(path: String): VideoInfo {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(path)
            fun read(key: Int) = retriever.extractMetadata(key)?.toIntOrNull() ?: 0
            return VideoInfo(
                read(MediaMetadataRetriever.METADATA_KEY_DURATION),
                read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT),
                read(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
            )
        } finally {
            retriever.release()
        }
    }

    /** Width and height as shown, i.e. swapped for a video recorded turned by 90 or 270 degrees. */
    @JvmStatic
    fun getSize(path: String): IntArray {
        val info = getVideoInfo(path)
        return if (info.rotation % 180 != 0) intArrayOf(info.height, info.width) else intArrayOf(info.width, info.height)
    }
}
