/*
 * Starts a space-file download task for an open entity. It does nothing when a proxied
 * implementation handles the call or when either argument is null.
 */
package com.bytedance.ee.bear.drive.module

import android.content.Context
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.DriveUploadModule
import com.bytedance.ee.bear.contract.drive.sdk.entity.open.BaseOpenEntity
import com.bytedance.ee.bear.contract.drive.sdk.entity.open.BaseSpaceOpenEntity
import com.bytedance.ee.bear.drive.biz.preview.more.download.spacefile.SpaceFileDownloadTask
import com.bytedance.ee.log.Logger
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class DriveFileDownloader : DriveUploadModule {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(19198)
        }
    }

    override fun downloadFile(context: Context?, entity: BaseSpaceOpenEntity?) {
        if (PatchProxy.proxy(arrayOf(context, entity), this, changeQuickRedirect, false, 35530).isSupported) {
            return
        }

        // Null inputs are logged and dropped without an error, and no task is created.
        if (context == null || entity == null) {
            Logger.w("DriveComponent", "downloadFile() param is null")
            return
        }

        // The cast throws ClassCastException if entity is not a BaseOpenEntity; both trailing
        // constructor arguments are passed as null.
        SpaceFileDownloadTask(context, entity as BaseOpenEntity, null, null).start()
    }
}
