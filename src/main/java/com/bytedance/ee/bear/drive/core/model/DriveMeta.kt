package com.bytedance.ee.bear.drive.core.model

import com.google.gson.annotations.SerializedName

/** A drive file's meta info as the server gives it. */
class DriveMeta(
    val name: String = "",
    val type: String = "",
    val size: Long = 0,
    @SerializedName("mount_point") val mountPoint: String? = null,
    val version: String? = null,
    val enabled: Boolean? = null,
    @SerializedName("big_image") val bigImage: Boolean = false,
    @SerializedName("origin_image") val originImage: Boolean = false,
    @SerializedName("streaming_key") val streamingKey: String? = null,
    @SerializedName("play_url_template") val playUrlTemplate: String? = null,
    @SerializedName("preview_meta") val previewMetaMap: Map<Int, PreviewMeta>? = null
)
