/*
 * Builds a token-based download request from the stored fields and starts it through the
 * DownloadService resolved from Koin, returning the service's String result. It differs from the
 * preview-URL request by sending a file token, a mount node point and a download type, and by
 * setting no file size. A set changeQuickRedirect whose PatchProxy call reports support
 * short-circuits the method with the proxy's result.
 */
package com.bytedance.ee.bear.drive.loader.download.platform.abs.request

import androidx.annotation.Keep
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.DownloadService
import com.bytedance.ee.bear.middleground.drive.export.DownloadCallback
import com.bytedance.ee.bear.middleground.drive.export.DownloadRequestInfo
import com.bytedance.ee.bear.middleground.drive.export.DrivePriority
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.koin.java.KoinJavaComponent

data class RustDownloadToken(
    private val localFilePath: String,
    private val fileToken: String?,
    private val dataVersion: String,
    private val mountPoint: String?,
    private val mountNodePoint: String?,
    private val extra: String?,
    private val downloadType: DownloadRequestInfo.DownloadType,
    private val priority: DrivePriority.DownloadPriority,
    private val downloadCallback: DownloadCallback
) {

    companion object {
        @Keep
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(19062)
        }
    }

    fun download(): String {
        // Copied to a local so the null check and the proxy call use the same instance even if the
        // static field changes meanwhile.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(arrayOf(), this, redirect, false, 35087)
            if (proxy.isSupported) {
                return proxy.result as String
            }
        }
        // fileSize is never passed to this builder, unlike the preview-URL request.
        return DownloadRequestInfo.Builder()
            .localFilePath(localFilePath)
            .fileToken(fileToken)
            .dataVersion(dataVersion)
            .mountPoint(mountPoint)
            .mountNodePoint(mountNodePoint)
            .extra(extra)
            .downloadType(downloadType)
            .callback(downloadCallback)
            .priority(priority)
            .build().run {
                // Resolved per call, so this needs a started Koin container that defines
                // DownloadService; otherwise get throws.
                val downloadService = KoinJavaComponent.get<DownloadService>(DownloadService::class.java)
                downloadService.downloadByToken(this)
            }
    }
}
