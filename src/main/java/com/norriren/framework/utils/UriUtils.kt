package com.norriren.framework.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

/**
 * The local file behind an address: a file address's path, or the path a content provider gives
 * in its data column; null when neither is known.
 */
object UriUtils {
    @JvmStatic
    fun uriToFile(context: Context, uri: Uri): File? {
        if (ContentResolver.SCHEME_FILE == uri.scheme) {
            return uri.path?.let { File(it) }
        }
        if (ContentResolver.SCHEME_CONTENT != uri.scheme) {
            return null
        }
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                val column = it.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (column >= 0 && it.moveToFirst()) it.getString(column)?.let { path -> File(path) } else null
            }
        } catch (e: RuntimeException) {
            null
        }
    }
}

/** The size in bytes of the file at the address (0 when unknown). */
fun ContentResolver.getFileSize(uri: Uri): Long {
    if (ContentResolver.SCHEME_FILE == uri.scheme) {
        return uri.path?.let { File(it).length() } ?: 0L
    }
    return query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use {
        val column = it.getColumnIndex(OpenableColumns.SIZE)
        if (column >= 0 && it.moveToFirst() && !it.isNull(column)) it.getLong(column) else 0L
    } ?: 0L
}
