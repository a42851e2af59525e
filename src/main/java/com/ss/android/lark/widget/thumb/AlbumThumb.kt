package com.ss.android.lark.widget.thumb

import java.io.File

/** Thumbnails of the album. */
object AlbumThumb {
    /** An album image: its file, and whether it is shown in the preview (not the grid). */
    class AlbumImageInfo(private val path: String?, private val preview: Boolean = false, private val fromPreview: Boolean = false) {
        fun isPreview(): Boolean = preview

        fun isFromPreview(): Boolean = fromPreview

        fun getPath(): String? = path

        fun getFileSize(): Long = path?.let { File(it).length() } ?: 0L
    }
}
