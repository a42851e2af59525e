package com.ss.android.lark.mail.impl.monitor.event.detail

/**
 * The details of loading a mail body image.
 */
object MessageImageLoadDetailMonitor {
    /** Where the image came from. */
    enum class DownloadType {
        CACHE,
        DOWNLOAD
    }
}
