package com.bytedance.ee.bear.drive.core.model

/** What the preview knows of a file: its meta info, and the URLs to play it by. */
open class DriveFileInfo(private val meta: DriveMeta?) {
    private var playUrl: String? = null
    private var transcodeUrls: Map<String, String>? = null

    fun getMeta(): DriveMeta? = meta

    fun getStreamingKey(): String? = meta?.streamingKey

    fun getPlayUrlTemplate(): String? = meta?.playUrlTemplate

    fun getPlayUrl(): String? = playUrl

    fun setPlayUrl(url: String?) {
        playUrl = url
    }

    fun getTranscodeUrls(): Map<String, String>? = transcodeUrls

    fun setTranscodeUrls(urls: Map<String, String>?) {
        transcodeUrls = urls
    }
}
