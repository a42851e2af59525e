/*
 * Gathers the fields of a preview-URL download into a DownloadRequestInfo and passes it to the
 * DownloadService taken from Koin, returning that service's String result. Each download call
 * builds a new request from the stored fields. When changeQuickRedirect is set and PatchProxy
 * reports support, the proxy's result is returned instead and no request is built.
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

data class RustDownloadPreviewUrl(
    private val localFilePath: String,
    private val fileSize: Long,
    private val previewUrl: String?,
    private val dataVersion: String,
    private val mountPoint: String?,
    private val extra: String?,
    private val priority: DrivePriority.DownloadPriority,
    private val downloadCallback: DownloadCallback
) {
    companion object {
        @Keep
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(19061)
        }
    }

    fun download(): String {
        // The static field is read once into a local, so the null check and the proxy call see the
        // same value even if the field is reassigned in between.
        val redirect = changeQuickRedirect
        if (redirect != null) {
            val proxy = PatchProxy.proxy(arrayOf(), this, redirect, false, 35081)
            if (proxy.isSupported) {
                // The proxy result is cast to String, so a proxy returning any other type throws
                // ClassCastException here.
                return proxy.result as String
            }
        }
        return DownloadRequestInfo.Builder()
            .localFilePath(localFilePath)
            .previewUrl(previewUrl)
            .dataVersion(dataVersion)
            .mountPoint(mountPoint)
            .extra(extra)
            .callback(downloadCallback)
            .priority(priority)
            .fileSize(fileSize)
            .build().run {
                // The service is looked up on every call, not stored, so Koin must already be
                // started with a DownloadService defined, or get throws.
                val downloadService = KoinJavaComponent.get<DownloadService>(DownloadService::class.java)
                downloadService.downloadByPreviewUrl(this)
            }
    }
}
