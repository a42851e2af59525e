package com.bytedance.ee.android.file.picker.lib.v2.data

import android.app.Application
import com.bytedance.ee.android.file.picker.lib.v2.data.entity.FileEntry
import com.bytedance.ee.android.file.picker.lib.v2.data.entity.Key
import java.net.URLConnection
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The picker's files: each data source type is a folder of the app's files ("Download",
 * "Documents", ...). The flow gives the files of the sources loaded so far, one more source each time.
 */
class FilePickerRepository @Inject constructor(private val mApplication: Application) {
    fun loadFiles(dataSourceTypes: Collection<String>): Flow<Map<String, List<FileEntry>>> = flow {
        val loaded = LinkedHashMap<String, List<FileEntry>>()
        dataSourceTypes.forEach { type ->
            val dir = mApplication.getExternalFilesDir(type) ?: mApplication.filesDir.resolve(type)
            loaded[type] = dir.walkTopDown().filter { it.isFile }.map {
                FileEntry(Key(it.canonicalPath), it.name, categoryOf(it.name))
            }.toList()
            emit(LinkedHashMap(loaded))
        }
    }

    private fun categoryOf(name: String): String {
        val mime = URLConnection.guessContentTypeFromName(name.lowercase()) ?: return "other"
        return when (mime.substringBefore('/')) {
            "image" -> "image"
            "video" -> "video"
            "audio" -> "audio"
            "text", "application" -> "document"
            else -> "other"
        }
    }

}
