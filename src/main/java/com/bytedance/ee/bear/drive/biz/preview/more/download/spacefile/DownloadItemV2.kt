/*
 * On click, fetches the file through a RustDownloadToken into the drive's cache under its token,
 * then on the UI thread either passes an open entity to the upload module's downloadFile or shows
 * a failure toast.
 */
package com.bytedance.ee.bear.drive.biz.preview.more.download.spacefile

import android.view.View
import com.bytedance.ee.bear.DriveUploadModule
import com.bytedance.ee.bear.contract.drive.sdk.entity.open.SpaceThirdPartyOpenEntity
import com.bytedance.ee.bear.drive.core.DriveHost
import com.bytedance.ee.bear.drive.loader.download.platform.abs.request.RustDownloadToken
import com.bytedance.ee.bear.drive.services.DriveCacheDirs
import com.bytedance.ee.bear.facade.common.widget.Toast
import com.bytedance.ee.bear.middleground.drive.export.DownloadCallback
import com.bytedance.ee.bear.middleground.drive.export.DownloadRequestInfo
import com.bytedance.ee.bear.middleground.drive.export.DrivePriority
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.bytedance.ee.bear.more.protocol3.MorePanel
import com.bytedance.ee.util.ui.UiHandler
import com.ss.android.lark.jxlh.R
import org.koin.java.KoinJavaComponent
import java.io.File

/**
 * The file panel's download item: downloads the file by its token (at the version its meta info
 * names) into the drive's files, then hands it to the drive's file downloader, which saves it to
 * the device.
 */
class DownloadItemV2(val pluginHost: DriveHost) : MoreItem(name = R.string.docs_more_download) {
    override fun acts(panel: MorePanel) = true

    override fun onClick(panel: MorePanel, view: View?) {
        // The application context outlives the panel, which may be gone by the time the callbacks
        // run.
        val context = panel.requireContext().applicationContext
        val token = pluginHost.fileToken
        val meta = pluginHost.getMetaInfo()
        val file = File(DriveCacheDirs.files(context), token)
        // Missing meta info gives an empty version and no mount point.
        RustDownloadToken(file.path, token, meta?.version ?: "", meta?.mountPoint, null, null,
            DownloadRequestInfo.DownloadType.ORIGIN, DrivePriority.DownloadPriority.NORMAL, object : DownloadCallback {
                override fun onSuccess(key: String, localFilePath: String) {
                    UiHandler.post {
                        // The entity carries the token in both of its first two slots and the meta
                        // name, and reaches the module fetched from Koin at the moment of success.
                        KoinJavaComponent.get<DriveUploadModule>(DriveUploadModule::class.java)
                            .downloadFile(context, SpaceThirdPartyOpenEntity(token, token, meta?.name, null, null))
                    }
                }

                override fun onFailed(key: String, errorCode: Int) {
                    UiHandler.post { Toast.showFailureText(context, R.string.docs_more_download_failed) }
                }
            }).download()
        // The panel closes as soon as the download starts, without waiting for its result.
        panel.dismiss()
    }
}
