/*
 * Downloads a video from its play URL into the drive's cleanable cache at low priority, at most
 * once per token at a time. The started set records each token whose download began. A success
 * keeps the token in the set, so later calls for it do nothing. A failure removes it, so a later
 * call tries again.
 */
package com.bytedance.ee.bear.drive.preload

import com.bytedance.ee.bear.drive.core.model.DriveFileModel
import com.bytedance.ee.bear.drive.loader.download.platform.abs.request.RustDownloadPreviewUrl
import com.bytedance.ee.bear.drive.loader.model.DriveBlobModel
import com.bytedance.ee.bear.drive.loader.model.DriveEntity
import com.bytedance.ee.bear.drive.services.DriveCacheDirs
import com.bytedance.ee.bear.middleground.drive.export.DownloadCallback
import com.bytedance.ee.bear.middleground.drive.export.DrivePriority
import com.bytedance.ee.log.Logger
import com.ss.android.lark.utils.LarkContext
import java.io.File

/**
 * Downloads a streamed video ahead of playing, from its play URL into the drive's cleanable cache
 * ("video/<token>"), at low priority; a token is preloaded once.
 */
class VideoPreloadManager {
    private val started = HashSet<String>()

    fun preloadFile(model: com.bytedance.ee.bear.drive.loader.model.DriveFileModel, token: String) = preload(model, token)

    fun preloadBlob(model: DriveBlobModel, token: String) = preload(model, token)

    private fun preload(model: DriveFileModel<DriveEntity>, token: String) {
        // HashSet.add returns false when the token is already present, so a repeat call returns
        // here while the download is in flight or after it succeeded.
        if (!started.add(token)) return
        // Resolves under the cleanable cache, so a token "abc" lands at
        // <cacheDir>/drive/preview/video/abc.
        val file = File(DriveCacheDirs.cleanable(LarkContext.getApplication()), "video/$token")
        // An entity with no version is sent as an empty string.
        RustDownloadPreviewUrl(file.path, model.getFileSize(), model.getPlayUrl(), model.getEntity().version ?: "",
            model.getEntity().mountPoint, null, DrivePriority.DownloadPriority.LOW, object : DownloadCallback {
                override fun onSuccess(key: String, localFilePath: String) {
                    Logger.i(TAG, "preloaded $token")
                }

                override fun onFailed(key: String, errorCode: Int) {
                    Logger.w(TAG, "preload of $token failed: $errorCode")
                    // Forgetting the token lets the next preload of it start a new download.
                    started.remove(token)
                }
            }).download()
    }

    private companion object {
        const val TAG = "VideoPreloadManager"
    }
}
