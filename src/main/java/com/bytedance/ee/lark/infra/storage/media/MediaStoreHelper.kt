/*
 * Copies a local image or video file into the device media store and returns the new content Uri.
 * The arguments are checked and logged first, and each bad one raises IllegalArgumentException.
 * The MIME type guessed from the target name then picks an image or video record on the volume
 * MediaStoreVolume reports. If anything fails after a record exists, that record is deleted before
 * the caught exception, or an IOException, is rethrown.
 */
package com.bytedance.ee.lark.infra.storage.media

import android.content.Context
import android.net.Uri
import bytedance.io.BdMediaFileSystem
import com.bytedance.ee.lark.infra.foundation.log.AppBrandLogger
import com.norriren.component.openplatform.plugins.devicepsda.DevicePsdaUtils
import com.norriren.framework.utils.MimeTypeUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException

object MediaStoreHelper {
    /**
     * 将文件保存到媒体库：仅支持 image 和 video，其他类型文件抛出异常
     *
     * @param file 待保存的源文件
     * @param name 保存到媒体库的文件名
     */
    @JvmStatic
    @Throws(IllegalArgumentException::class, Exception::class)
    fun saveFileToMediaStore(context: Context?, file: File?, name: String?): Uri? {
        if (context == null) {
            AppBrandLogger.i("MediaStoreHelper", "context is null")
            throw IllegalArgumentException("context is null")
        }

        if (file == null || !file.exists() || !file.isFile) {
            AppBrandLogger.i(
                "MediaStoreHelper", "srcFile. null:${file == null}, exists:${file?.exists()}, isFile:${file?.isFile}"
            )
            throw IllegalArgumentException("srcFile is invalid")
        }

        if (name.isNullOrEmpty()) {
            AppBrandLogger.i("MediaStoreHelper", "name isNullOrEmpty, name:${name}")
            throw IllegalArgumentException("name isNullOrEmpty")
        }

        // One resolver serves both the write and the cleanup delete.
        val contentResolver = context.applicationContext.contentResolver
        var uri: Uri? = null
        var exception: Exception? = null
        try {
            val mimeType = MimeTypeUtils.getMimeType(name)
            // Any other MIME type, such as text/plain for a .txt name, leaves uri null, so nothing
            // is written and the method ends in the IOException at the bottom.
            uri = when {
                mimeType.startsWith("image/") -> {
                    BdMediaFileSystem.createImageUri(context, name, mimeType, MediaStoreVolume.getVolumeName(context))
                }
                mimeType.startsWith("video/") -> {
                    BdMediaFileSystem.createVideoUri(context, name, mimeType, MediaStoreVolume.getVolumeName(context))
                }
                else -> null
            }
            // Returning inside the try is the only success path. A null output stream throws into
            // the catch, so the empty record still gets deleted.
            uri?.let { uri ->
                val stream = contentResolver.openOutputStream(uri) ?: throw IOException("Failed to open output stream.")
                stream.use { destStream ->
                    FileInputStream(file).use { it.copyTo(destStream, DEFAULT_BUFFER_SIZE) }
                }
                return uri
            }
        } catch (e: Exception) {
            exception = e
        }
        AppBrandLogger.e("MediaStoreHelper", "failed to save image")
        // Removes a record that was created but not fully written, tagged with the op token below.
        uri?.let {
            DevicePsdaUtils.deleteContentResolver(
                contentResolver,
                it,
                null,
                null,
                MediaStoreHelper.CONTENT_RESOLVER_LARK_PSDA_OP_SAVE_IMAGE,
            )
        }
        // With no caught exception, no record was created.
        throw exception ?: IOException("Failed to create new MediaStore record.")
    }

    private const val CONTENT_RESOLVER_LARK_PSDA_OP_SAVE_IMAGE = "LARK-PSDA-op_api_content_resolver_delete_save_image_to_album"
}
