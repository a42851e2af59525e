package com.bytedance.ee.bear.drive.mimetype

/**
 * Tells a file's kind from its type (its extension) or, when given, its mime type, and whether
 * the device shows or plays it itself.
 */
class MimeTypeManager {
    fun isImage(fileType: String?, mimeType: String?): Boolean =
        mimeType?.startsWith("image/") ?: (fileType?.lowercase() in IMAGES)

    fun isVideo(fileType: String?, mimeType: String?): Boolean =
        mimeType?.startsWith("video/") ?: (fileType?.lowercase() in VIDEOS)

    fun isLocalSupported(fileType: String?): Boolean = fileType?.lowercase() in LOCAL

    private companion object {
        val IMAGES = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "svg", "tif", "tiff")
        val VIDEOS = setOf("mp4", "m4v", "mov", "3gp", "webm", "mkv", "avi", "flv", "wmv", "mpg", "mpeg", "ts")
        val LOCAL = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "mp4", "m4v", "3gp", "webm", "mkv", "ts",
            "mp3", "m4a", "aac", "wav", "ogg", "flac")
    }
}
