package com.bytedance.ee.webapp.download

import com.norriren.component.webapp_api.download.WebDownloadStorage
import com.ss.android.lark.diskmanage.clean.CleanTask
import java.io.File

/** Cleans the files that web pages downloaded. */
class WebDownloadFileCleanTask : CleanTask {
    override fun clean(): Long {
        var freed = 0L
        WebDownloadStorage.getDownloadDir().listFiles()?.forEach { freed += delete(it) }
        return freed
    }

    private fun delete(file: File): Long {
        val size = if (file.isDirectory) file.listFiles()?.sumOf { delete(it) } ?: 0L else file.length()
        return if (file.delete()) size else 0L
    }
}
