package com.bytedance.ee.bear.drive.loader.download.platform.processor

import com.bytedance.ee.bear.drive.core.model.DriveFileModel

/** Hears how a preview processor ended. */
interface ProcessorCallback {
    /** The server's preview is ready (its result is in the context's result holder). */
    fun onPreviewReady(fileModel: DriveFileModel<*>, type: Int)

    /** The preview isn't ready but the file itself can be shown: download it and show it locally. */
    fun onDowngrade(fileModel: DriveFileModel<*>, type: Int)

    /** The file plays from its source (its stream), without the server's preview. */
    fun onSourcePreview(fileModel: DriveFileModel<*>)

    fun onFailed(fileModel: DriveFileModel<*>, type: Int, status: Int)
}
