package com.bytedance.ee.bear.drive.mimetype

import java.net.URLConnection

/** Tells a file's kind from its type (extension) or, when given, its mime type. */
class MimeTypeManager {
    fun isImage(fileType: String?, mimeType: String?): Boolean =
        (mimeType ?: URLConnection.guessContentTypeFromName("file.${fileType?.lowercase()}"))?.startsWith("image/") == true
}
