package com.norriren.component.webview.container.impl.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ss.android.lark.featuregating.FeatureGatingModule
import java.io.File

/** Helpers of web page downloads. */
object WebDownloadUtils {
    private const val REAL_PROGRESS_MIN_SIZE = 1024 * 1024L

    /** Whether downloads run through the new downloader, which reports real progress. */
    @JvmStatic
    fun isNewDownloadEnabled(): Boolean = FeatureGatingModule.getFeatureGatingService().isEnable("openplatform.web.download.new")

    /** Real progress is shown for files of 1 MB and more; smaller ones finish too fast. */
    @JvmStatic
    fun matchRealProgressSize(fileSize: Long): Boolean = fileSize >= REAL_PROGRESS_MIN_SIZE

    @JvmStatic
    fun getFileProviderAuthority(context: Context): String = context.packageName + ".fileprovider"

    /** Whether an app on the device opens files of the MIME type. */
    @JvmStatic
    fun canOpenWithMimeType(context: Context, file: File, mimeType: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), mimeType)
        return context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }
}
