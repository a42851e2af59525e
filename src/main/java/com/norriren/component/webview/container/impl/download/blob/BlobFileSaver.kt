package com.norriren.component.webview.container.impl.download.blob

import android.util.Base64
import com.norriren.component.webapp_api.download.WebDownloadStorage
import com.ss.android.lark.log.Log
import java.io.File

/** Saves a blob that a page's JS read (a data URL or Base64) as a file of the downloads folder. */
object BlobFileSaver {
    /** The saved file, or null when the data can't be read or written. */
    @JvmStatic
    fun saveBlobFile(fileSubDir: String?, encodedString: String, suffix: String?, defaultFileName: String?): File? {
        return try {
            val base64 = encodedString.substringAfter("base64,", encodedString)
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            val dir = File(WebDownloadStorage.getDownloadDir(), fileSubDir ?: "")
            dir.mkdirs()
            val name = (defaultFileName?.takeIf { it.isNotBlank() } ?: "blob_${System.currentTimeMillis()}") +
                (suffix?.takeIf { it.isNotBlank() }?.let { if (it.startsWith(".")) it else ".$it" } ?: "")
            File(dir, File(name).name).apply { writeBytes(bytes) }
        } catch (e: Exception) {
            Log.e("BlobFileSaver", "save blob failed", e)
            null
        }
    }
}
