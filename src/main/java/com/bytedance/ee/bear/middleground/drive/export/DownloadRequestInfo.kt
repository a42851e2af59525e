/*
 * Describes one drive download as an immutable request that is built step by step. Each Builder
 * setter stores its value and returns the same builder, so calls can be chained. build() then
 * hands the builder to the private constructor, which copies every field once. Changing the
 * builder afterwards never reaches a request already built, and any value left unset keeps the
 * builder's default.
 */
package com.bytedance.ee.bear.middleground.drive.export

/**
 * A drive download: the file by its token (and the mount it lives in) or a preview by its URL,
 * saved to localFilePath, and who hears the result.
 */
class DownloadRequestInfo private constructor(builder: Builder) {
    /** What a download by token fetches: the file itself or its preview. */
    enum class DownloadType {
        ORIGIN,
        PREVIEW
    }

    /**
     * Each property is read from the builder only at construction, so one builder can build
     * several requests, each keeping the values it held at that moment.
     */
    val localFilePath: String = builder.localFilePath
    val fileToken: String? = builder.fileToken
    val previewUrl: String? = builder.previewUrl
    val dataVersion: String = builder.dataVersion
    val mountPoint: String? = builder.mountPoint
    val mountNodePoint: String? = builder.mountNodePoint
    val extra: String? = builder.extra
    val downloadType: DownloadType = builder.downloadType
    /**
     * Stays null unless callback() was called; that setter accepts only a non-null listener.
     */
    val callback: DownloadCallback? = builder.callback
    val priority: DrivePriority.DownloadPriority = builder.priority
    val fileSize: Long = builder.fileSize

    class Builder {
        /**
         * Defaults when a setter is skipped: empty local path and data version, ORIGIN type,
         * NORMAL priority, size 0, and null for the rest.
         */
        internal var localFilePath = ""
        internal var fileToken: String? = null
        internal var previewUrl: String? = null
        internal var dataVersion = ""
        internal var mountPoint: String? = null
        internal var mountNodePoint: String? = null
        internal var extra: String? = null
        internal var downloadType = DownloadType.ORIGIN
        internal var callback: DownloadCallback? = null
        internal var priority = DrivePriority.DownloadPriority.NORMAL
        internal var fileSize = 0L

        fun localFilePath(value: String) = apply { localFilePath = value }
        fun fileToken(value: String?) = apply { fileToken = value }
        fun previewUrl(value: String?) = apply { previewUrl = value }
        fun dataVersion(value: String) = apply { dataVersion = value }
        fun mountPoint(value: String?) = apply { mountPoint = value }
        fun mountNodePoint(value: String?) = apply { mountNodePoint = value }
        fun extra(value: String?) = apply { extra = value }
        fun downloadType(value: DownloadType) = apply { downloadType = value }
        fun callback(value: DownloadCallback) = apply { callback = value }
        fun priority(value: DrivePriority.DownloadPriority) = apply { priority = value }
        fun fileSize(value: Long) = apply { fileSize = value }
        fun build() = DownloadRequestInfo(this)
    }
}
