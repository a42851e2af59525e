package com.bytedance.ee.bear

import android.os.Bundle
import com.bytedance.ee.bear.middleground.drive.export.DownloadRequestInfo

/**
 * The drive download service, bound in the drive DI module.
 */
interface DownloadService {
    /** Opens the drive's test screen with the given extras. */
    fun openTestActivity(bundle: Bundle?)

    /** Starts downloading the file by its token; returns the download's key. */
    fun downloadByToken(info: DownloadRequestInfo): String

    /** Starts downloading the preview at the URL; returns the download's key. */
    fun downloadByPreviewUrl(info: DownloadRequestInfo): String
}
