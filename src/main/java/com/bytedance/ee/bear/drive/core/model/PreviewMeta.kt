package com.bytedance.ee.bear.drive.core.model

import com.google.gson.annotations.SerializedName

/**
 * One preview of a drive file as the server made it (by preview type): status 0 when it is ready,
 * its transcoded URLs by resolution, and the file's media streams.
 */
class PreviewMeta(
    val status: Int = -1,
    val content: Content? = null,
    @SerializedName("meta_info") val metaInfo: MetaInfo? = null
) {
    class Content(@SerializedName("transcode_urls") val transcodeUrls: Map<String, String>? = null)

    class MetaInfo(val streams: ArrayList<HashMap<String, String>>? = null)
}
