/*
 * Decides whether a video preview may switch to a downgraded path, and records that choice on the
 * file model for later hooks. Two feature flags, read at construction, gate the checks.
 * isSupportDowngrade first accepts any locally playable video whose size is under a configured
 * limit. Then, if origin playback is enabled, it parses the stream metadata into a VideoMetaInfo
 * and accepts when the codec is in the configured list and the bit rate is below the configured
 * low rate. That second branch sets the preview source to 3, which hookPreviewGetData later
 * detects so it can hand the file to the callback's source preview. Each method first returns a
 * proxied result when PatchProxy reports it supported.
 */
package com.bytedance.ee.bear.drive.loader.download.platform.processor

import android.text.TextUtils
import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.appsetting.AppSettings
import com.bytedance.ee.bear.drive.config.DriveConfigManager
import com.bytedance.ee.bear.drive.config.fg.DrivePreviewConfig
import com.bytedance.ee.bear.drive.core.model.DriveFileModel
import com.bytedance.ee.bear.drive.loader.download.platform.ProcessorContext
import com.bytedance.ee.bear.drive.loader.download.platform.abs.ProcessResult
import com.bytedance.ee.log.Logger
import com.bytedance.ee.util.algorithm.JsonUtils
import com.bytedance.ee.util.collection.CollectionUtils
import com.bytedance.ee.util.io.NonProguard
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import kotlin.jvm.JvmStatic

class VideoStreamingProcessor(context: ProcessorContext) : AbsServerTransformProcessor(context) {
    companion object {
        private const val TAG = "DrivePlatform_Processor"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(19173)
        }
    }

    /**
     * Both flags are read once per instance, so a settings change is seen only by processors
     * created afterwards.
     */
    private var isLittleRateEnabled: Boolean =
            AppSettings.getInstance().isFeatureEnabled("ccm.drive.mobile.video_little_rate")
    private var isPlayOriginEnabled: Boolean = AppSettings.getInstance().isFeatureEnabled("ccm.drive.mobile.play_origin_video")

    init {
        Logger.i(TAG, "VideoStreamingProcessor isLittleRateEnabled= $isLittleRateEnabled, isPlayOriginEnabled= $isPlayOriginEnabled")
    }

    /**
     * Flat holder for one stream's fields; the numeric fields stay 0 when a value is missing or
     * unparsable.
     */
    private class VideoMetaInfo : NonProguard {
        var codecName: String? = null
        var codecType: String? = null
        var codecTagString: String? = null
        var bitRate: Int = 0
        var width: Int = 0
        var height: Int = 0

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                Covode.recordClassIndex(19174)
                Covode.recordClassIndex(19175)
            }

            @JvmStatic
            fun fromStringHashMap(map: HashMap<String, String>?): VideoMetaInfo? {
                val proxyResult = PatchProxy.proxy(arrayOf<Any?>(map), this, changeQuickRedirect, false, 35249)
                if (proxyResult.isSupported) {
                    return proxyResult.result as VideoMetaInfo?
                }
                if (map.isNullOrEmpty()) {
                    return null
                }
                var result: VideoMetaInfo? = null
                try {
                    val videoMetaInfo = VideoMetaInfo()
                    videoMetaInfo.codecName = map["codec_name"]
                    videoMetaInfo.codecType = map["codec_type"]
                    videoMetaInfo.codecTagString = map["codec_tag_string"]
                    videoMetaInfo.bitRate = parseInteger(map["bit_rate"])
                    videoMetaInfo.width = parseInteger(map["width"])
                    videoMetaInfo.height = parseInteger(map["height"])
                    result = videoMetaInfo
                } catch (e: Exception) {
                    Logger.w(TAG, "fromStringMap fail: $e")
                }
                return result
            }

            /**
             * Returns 0 for null, empty or non-numeric input such as "12.5", logging an error each
             * time, so callers cannot tell a real 0 from a failure.
             */
            private fun parseInteger(data: String?): Int {
                val proxyResult = PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 35248)
                if (proxyResult.isSupported) {
                    return proxyResult.result as Int
                }
                if (data.isNullOrEmpty()) {
                    Logger.e(TAG, "parseInteger data is empty")
                    return 0
                }
                var result = 0
                try {
                    result = Integer.parseInt(data)
                } catch (e: Exception) {
                    Logger.e(TAG, "parseInteger fail: $e")
                }
                return result
            }
        }
    }

    /**
     * Scans streams in order and returns the first whose codec_type is exactly "video", skipping
     * audio and other streams. Returns null if none match or the list is null or empty.
     */
    private fun findVideoMetaInfo(streams: ArrayList<HashMap<String, String>>?): VideoMetaInfo? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(streams), this, changeQuickRedirect, false, 35254)
        if (proxyResult.isSupported) {
            return proxyResult.result as VideoMetaInfo?
        }
        if (streams.isNullOrEmpty()) {
            Logger.e(TAG, "findVideoMetaInfo fail, streams is empty")
            return null
        }
        var result: VideoMetaInfo? = null
        Logger.i(TAG, "findVideoMetaInfo running, streams=${JsonUtils.toJson(streams)}")
        try {
            streams.forEach { stream ->
                val videoMetaInfo = VideoMetaInfo.fromStringHashMap(stream)
                if (TextUtils.equals("video", videoMetaInfo?.codecType)) {
                    result = videoMetaInfo
                    // forEach is inline, so this return leaves findVideoMetaInfo itself and stops
                    // the scan at the first match.
                    return result
                }
            }
        } catch (e: Exception) {
            Logger.w(TAG, "findVideoMetaInfo fail: $e")
        }
        return result
    }

    override fun checkReadyResult(readyResult: ProcessResult<*>): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(readyResult), this, changeQuickRedirect, false, 35251)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        val array: Map<String, String>? = readyResult.getResultMap()
        // Stores the map in the result holder only when it is non-null and non-empty; otherwise it
        // reports the ready result as unusable.
        if (CollectionUtils.isEmpty(readyResult.getResultMap()) || array == null) return false
        processorContext.getResultHolder().setResult(array)
        return true
    }

    override fun hookPreviewGetData(readyResult: ProcessResult<*>?): IProcessor.Result? {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(readyResult), this, changeQuickRedirect, false, 35253)
        if (proxyResult.isSupported) {
            return proxyResult.result as IProcessor.Result?
        }
        // Preview source 3 is the value isSupportDowngrade sets on the codec and bit-rate path, so
        // only those files are finished here and passed to onSourcePreview.
        if (fileModel.getPreviewSource() == 3) {
            transformRecorder.finish()
            Logger.i(TAG, "VideoStreamingProcessor checkReadyResult, video source preview")
            callback.onSourcePreview(fileModel)
            return IProcessor.Result.handled()
        }
        return null
    }

    override fun isSupportDowngrade(type: Int, fileModel: DriveFileModel<*>): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any?>(type, fileModel), this, changeQuickRedirect, false, 35252)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        val fileName = fileModel.getExtension()
        // Only type 1 with a non-empty extension is considered, and only while the little-rate
        // flag is on.
        if (!isLittleRateEnabled || type != 1 || fileName.isNullOrEmpty()) {
            return false
        }
        val isSupportLocal = mimeTypeManager.isLocalSupported(fileName)
        val isVideo = mimeTypeManager.isVideo(fileName, null)
        // Once a downgrade has been granted, isDowngraded stays true and every later call returns
        // false.
        if (isDowngraded || !isSupportLocal || !isVideo) {
            Logger.i(TAG, "isSupportDowngrade=false!! isDowngraded=$isDowngraded, localSupport=$isSupportLocal, isVideo=$isVideo")
            return false
        }
        val previewInfo: DrivePreviewConfig = DriveConfigManager.getInstance().getConfig().getPreviewConfig()
        val downgradeRate = previewInfo.littleBitRate
        val smallSize = previewInfo.smallVideoSize
        val videoSize: Long = fileModel.getFileSize()
        // File size is in bytes and is compared in whole KiB after truncating division: 5,242,880
        // bytes gives 5120, which passes a smallVideoSize of 10240, and 1023 bytes gives 0.
        val isSmallVideo = videoSize / 1024 <= smallSize
        Logger.i(TAG, "isSupportDowngrade start, extension=$fileName, isSmallVideo=$isSmallVideo, littleBitRate=$downgradeRate, smallVideoSize=$smallSize, fileSize=$videoSize")
        if (isSmallVideo) {
            Logger.i(TAG, "isSupportDowngrade success, type=isSmallVideo")
            // The small-video path leaves the preview source unchanged, so hookPreviewGetData does
            // not intercept it.
            isDowngraded = true
            return true
        }

        // source preview downgrade
        if (!isPlayOriginEnabled) {
            return false
        }
        val downgradeTypes = previewInfo.videoSupportSourcePreviewType
        if (downgradeTypes.isNullOrEmpty()) {
            Logger.e(TAG, "isSupportDowngrade fail, type is empty")
            return false
        }
        val previewMeta = fileModel.getPreviewMeta(17)
        val streams = previewMeta?.metaInfo?.streams
        val videoMetaInfo = findVideoMetaInfo(streams)
        if (videoMetaInfo == null) {
            Logger.e(TAG, "isSupportDowngrade fail, videoMetaInfo not found")
            return false
        }
        val downgradeCodec = videoMetaInfo.codecName
        val bitRate = videoMetaInfo.bitRate

        // Codec names are lowercased before lookup, so "H264" matches a configured "h264"; the
        // configured list itself is not lowercased.
        val isValidCode = downgradeCodec != null && downgradeTypes.contains(downgradeCodec.lowercase())
        // The range has a floor of 1 and a strict upper bound. With littleBitRate 2000, a bitRate
        // of 1999 passes and 2000 fails, and a 0 from a missing or bad bit_rate always fails.
        val isLittleRate = bitRate in 1..(downgradeRate - 1)
        if (!isLittleRate || !isValidCode) {
            Logger.i(TAG, "isSupportDowngrade fail, no hit source preview")
            return false
        }
        isDowngraded = true
        // Must be set here so that hookPreviewGetData later routes this file to source preview.
        fileModel.setPreviewSource(3)
        Logger.i(TAG, "isSupportDowngrade success, type=littleBitRate")
        return true
    }
}
