/*
 * Shared helpers for the photo album picker: lazily built sizes and Glide source executors, an
 * oversize check for album images, a thumbnail cache path builder, and an asynchronous loader that
 * fills a Photo with file metadata. Each lazy value is computed once on first access and is then
 * reused. It reads the album settings and screen width as they are at that moment. getPhotoByUrl
 * does its file work through RxScheduledExecutor's IO path and hands the filled Photo to the
 * callback from the consumer. Empty or missing paths are answered straight away on the calling
 * thread instead.
 */
package com.ss.android.lark.widget.photopickernew.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.norriren.framework.utils.DeviceUtils
import com.norriren.framework.utils.MimeTypeUtils as FileUtils
import com.ss.android.lark.image.b.LarkBitmapDecoder
import com.ss.android.lark.image.c.ImageCacheManager
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.utils.rxjava.RxScheduledExecutor
import com.ss.android.lark.vfs.MigrationPathExtras
import com.ss.android.lark.videosend.tools.VideoTools
import com.ss.android.lark.widget.photopicker.entity.Photo
import com.ss.android.lark.widget.thumb.AlbumSettingUtils
import com.ss.android.lark.widget.thumb.AlbumThumb
import java.io.File
import me.ele.lancet.base.annotations.Skip

object AlbumUtils {
    private const val TAG = "AlbumUtils"

    private val defaultSizeLazy = lazy {
        Pair(360, 640)
    }

    @JvmStatic
    val defaultSize: Pair<Int, Int>
            get() = defaultSizeLazy.value

    /**
     * Square cell whose side is the screen width divided by the configured ratio using integer
     * division, e.g. 1080 / 3 gives 360 x 360. It stays fixed after first access even if the
     * settings change later.
     */
    private val gridItemSizeLazy = lazy {
        val config = AlbumSettingUtils.getImageSettingConfig()
        val resolutionRatio = config.resolutionRatio
        val size = DeviceUtils.getScreenWidth(LarkContext.getApplication() as Context) / resolutionRatio
        Log.i(TAG, "get imageGirdSize, ratio:$resolutionRatio, size:$size")
        Pair(size, size)
    }

    val gridItemSize: Pair<Int, Int>
        get() = gridItemSizeLazy.value

    private val serialSourceExecutorLazy = lazy {
        Log.i(TAG, "serialSourceExecutor")
        // A single thread, so loads submitted to this executor run one after another.
        GlideExecutor.newSourceBuilder().setName("lk-album-serial-source").setThreadCount(1).build()
    }

    val serialSourceExecutor: GlideExecutor
        get() = serialSourceExecutorLazy.value

    private val remoteConfigSourceExecutorLazy = lazy {
        val config = AlbumSettingUtils.getImageSettingConfig()
        // The thread count comes from the image setting config as read at first access.
        val threads = config.conLoadThreads
        Log.i(TAG, "remoteConfigSourceExecutor, threads:$threads")
        return@lazy GlideExecutor.newSourceBuilder().setName("lk-album-remote-config-source").setThreadCount(threads).build()
    }

    val remoteConfigSourceExecutor: GlideExecutor
        get() = remoteConfigSourceExecutorLazy.value

    /**
     * 是否超大图片, 大图超过imageHugeSize M 判定为超大图片
     */
    fun isOversized(info: AlbumThumb.AlbumImageInfo): Boolean {
        // Preview images are never treated as oversized, and neither are entries without a path.
        if (info.isPreview() || info.isFromPreview()) {
            return false
        }
        info.getPath() ?: return false
        val fileSize = info.getFileSize()
        val hugeSize = AlbumSettingUtils.getImageHugeSize()
        // The setting is in megabytes: a value of 10 gives a 10485760-byte limit, and the file
        // must be strictly larger than that.
        return fileSize > hugeSize * 1024 * 1024
    }

    fun getAlbumThumbPath(originPath: String, suffix: String): String? {
        if (!FileUtils.isFileExist(originPath)) {
            return null
        }
        val originFile = File(originPath)
        val cacheDirPath = ImageCacheManager.getInstance().realPath
        FileUtils.ensureDir(cacheDirPath)
        val sb = StringBuilder()
        sb.append(cacheDirPath)
        sb.append(File.separator)
        // The name follows pathHash_lastModified_suffix.jpg, so a modified source file maps to a
        // new cache entry. Only the directory is created here, not the file itself.
        sb.append(originPath.hashCode())
        sb.append("_")
        sb.append(originFile.lastModified())
        sb.append("_")
        sb.append(suffix)
        sb.append(".jpg")
        val destFileName = sb.toString()
        Log.i(TAG, "getAlbumThumbPath: $destFileName")
        return destFileName
    }

    interface PhotoResultCallback {
        fun onResult(photo: Photo)
    }

    /**
     * 获得照片的详细信息
     */
    @JvmStatic
    fun getPhotoByUrl(url: String?, callBack: PhotoResultCallback) {
        val photo = Photo(url)
        // Empty or missing paths get the bare Photo back synchronously, without any IO work.
        if (url.isNullOrEmpty() || !FileUtils.isFileExist(url)) {
            callBack.onResult(photo)
            return
        }
        RxScheduledExecutor.execInIO(object : RxScheduledExecutor.Producer<Unit> {
            fun loadPhotoInfo() {
                try {
                    val itemFile = MigrationPathExtras.LocalVFSFileFactory.create(url)
                    val size = itemFile.length()
                    photo.size = size
                    val mimeType = FileUtils.getMimeType(url)
                    photo.mimeType = mimeType
                    if (mimeType?.contains("image") == true) {
                        // Decodes the whole bitmap only to read its width and height.
                        val bitmap = decodeBitmap(url, BitmapFactory.Options())
                        photo.width = bitmap.width
                        photo.height = bitmap.height
                    } else if (mimeType?.contains("video") == true) {
                        val videoInfo = VideoTools.getVideoInfo(url)
                        val widthAndHeight = VideoTools.getSize(url)
                        // Index 0 of the returned size is the width and index 1 is the height.
                        photo.width = widthAndHeight[0]
                        photo.height = widthAndHeight[1]
                        photo.duration = videoInfo.duration.toLong()
                    }

                } catch (t: Throwable) {
                    // Errors are only logged. The photo keeps whatever fields were set before the
                    // failure and is still delivered by the consumer.
                    Log.e(TAG, "getPhotoByUrl error:$t")
                }
            }

            @Skip("com.ss.android.lark.image.bitmap.LarkBitmapFactory")
            private fun decodeBitmap(uri: String?, options: BitmapFactory.Options?): Bitmap {
                return LarkBitmapDecoder.decode(uri, options)
            }

            override fun produce(): Unit {
                loadPhotoInfo()
            }
        }, object : RxScheduledExecutor.Consumer<Unit> {
            private fun onPhotoLoaded(result: Unit?) {
                Log.i(TAG, "getPhotoByUrl:" + photo.toString())
                // The callback receives the same Photo instance that the producer filled in.
                callBack.onResult(photo)
            }

            override fun consume(result: Unit?) {
                onPhotoLoaded(result);
            }
        })
    }


}
