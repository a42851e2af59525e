package com.bytedance.ee.bear.drive.biz.preview.more.download.spacefile

import android.content.Context
import android.os.Environment
import com.bytedance.ee.bear.contract.drive.sdk.entity.open.BaseOpenEntity
import com.bytedance.ee.bear.drive.services.DriveCacheDirs
import com.bytedance.ee.bear.facade.common.widget.Toast
import com.bytedance.ee.log.Logger
import java.io.File

/**
 * Saves a space file to the device's Downloads folder, from the copy the drive keeps by the
 * file's token (or the entity's own local file), and tells the user how it went. The two
 * trailing arguments are a progress listener and a finish callback; callers may pass null.
 */
class SpaceFileDownloadTask(
    private val context: Context,
    private val entity: BaseOpenEntity,
    private val progressListener: ((Int) -> Unit)?,
    private val finishCallback: ((File?) -> Unit)?
) {
    fun start() {
        val source = entity.localPath?.let { File(it) } ?: File(DriveCacheDirs.files(context), entity.fileToken ?: "")
        var saved: File? = null
        if (source.isFile) {
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, Environment.DIRECTORY_DOWNLOADS)
            try {
                dir.mkdirs()
                val target = File(dir, entity.fileName?.let { File(it).name }?.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: source.name)
                source.copyTo(target, overwrite = true)
                saved = target
                progressListener?.invoke(100)
            } catch (e: Exception) {
                Logger.e(TAG, "save failed: $e")
            }
        } else {
            Logger.w(TAG, "no local copy of ${entity.fileToken}")
        }
        if (saved != null) {
            Toast.showSuccessText(context, "Saved to ${saved.path}", 0)
        } else {
            Toast.showFailureText(context, "Download failed", 0)
        }
        finishCallback?.invoke(saved)
    }

    private companion object {
        const val TAG = "SpaceFileDownloadTask"
    }
}
