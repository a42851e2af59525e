/*
 * Prepares streaming playback for transcoded videos. Once attached to a host, it listens for
 * file-info results and handles only FileInfoSuccess events that carry a DriveFileInfo. When such
 * a file has transcode URLs and a streaming key, the plugin rewrites its play URL and starts a
 * preload through the VideoPreloadManager it owns. File models also get rebuilt transcode URLs,
 * extra play-URL parameters and a file preload. Blob models get a blob preload, and any other type
 * is only logged.
 */
package com.bytedance.ee.bear.drive.biz.preview.video

import android.text.TextUtils
import com.bytedance.ee.bear.drive.core.AbsDrivePlugin
import com.bytedance.ee.bear.drive.core.DriveHost
import com.bytedance.ee.bear.drive.core.callback.InfoCallbacks.DriveInfoAdapter
import com.bytedance.ee.bear.drive.core.model.DriveFileInfo
import com.bytedance.ee.bear.drive.loader.download.platform.abs.UrlBuilder
import com.bytedance.ee.bear.drive.loader.model.DriveBlobModel
import com.bytedance.ee.bear.drive.loader.model.DriveFileModel
import com.bytedance.ee.bear.drive.loader.model.InfoCode
import com.bytedance.ee.bear.drive.loader.model.PreviewMetaFactory
import com.bytedance.ee.bear.drive.preload.VideoPreloadManager
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.collection.CollectionUtils

class DriveVideoStreamingPlugin : AbsDrivePlugin() {
    /**
     * A single preload manager per plugin instance, reused for every event the listener receives.
     */
    private val mDriveVideoPreloadManager = VideoPreloadManager()
    override fun onAttachToHost(host: DriveHost) {
        super.onAttachToHost(host)
        host.addInfoListener(
                object : DriveInfoAdapter() {
                    override fun <T : Any?> onInfo(code: InfoCode, data: T) {
                        if (code == InfoCode.FileInfoSuccess && data is DriveFileInfo) {
                            val meta = data.getMeta()
                            // Without meta or a preview map there is nothing to stream, so the
                            // event is logged and dropped.
                            if (meta == null || meta.previewMetaMap == null) {
                                Logger.e("DriveVideoStreamingPlugin", "meta or previewMetaMap is null")
                                return
                            }
                            // Preview meta is requested with the numeric argument 3. If that meta
                            // or its content is missing, transcodeUrls ends up null and the whole
                            // streaming block is skipped.
                            val previewMeta = PreviewMetaFactory.from(data).getPreviewMeta(3)
                            val transcodeUrls = previewMeta?.content?.transcodeUrls
                            // 是转码文件
                            if (transcodeUrls != null && CollectionUtils.isNotEmpty(transcodeUrls) && !TextUtils.isEmpty(data.getStreamingKey())) {
                                // The type check is done once and reused, so the later casts to
                                // DriveFileModel run only when the type matches.
                                val isFileModel = data is DriveFileModel
                                if (isFileModel) {
                                    // 更新transcodeUrls
                                    data.setTranscodeUrls(
                                            UrlBuilder.buildTranscodeUrls(
                                                    transcodeUrls,
                                                    data as DriveFileModel
                                            )
                                    )
                                }
                                // The play URL is rebuilt from the template for every model type.
                                // File models then have mount point and version appended, so
                                // appendParams works on the already-built URL.
                                data.setPlayUrl(UrlBuilder.buildPlayUrl(data.getPlayUrlTemplate()))
                                if (isFileModel) {
                                    val model = data as DriveFileModel
                                    model.setPlayUrl(UrlBuilder.appendParams(model.getPlayUrl(), model.getEntity().mountPoint, model.getEntity().version))
                                }
                                // If URL building produced nothing, no preload is started.
                                if (TextUtils.isEmpty(data.getPlayUrl())) {
                                    return
                                }
                                if (isFileModel) {
                                    val model = data as DriveFileModel
                                    mDriveVideoPreloadManager.preloadFile(model, model.getEntity().token)
                                } else if (data is DriveBlobModel) {
                                    val model = data as DriveBlobModel
                                    mDriveVideoPreloadManager.preloadBlob(model, model.getEntity().token)
                                } else {
                                    Logger.e("DriveVideoStreamingPlugin", "no support type")
                                }
                            }
                        }
                    }
                }
        )
    }

    companion object
}
