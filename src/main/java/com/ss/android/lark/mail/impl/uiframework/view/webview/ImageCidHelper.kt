/*
 * Keeps inline mail images in a mail_cid folder under the app cache, as a thumbnail file and an
 * original file named from the content id. load and download both go to fetch. fetch either
 * reports a cached file at once or asks the repository to download the image by its file token
 * into the cache path. It then tells the optional callback the size and elapsed time, or the
 * failure.
 */
package com.ss.android.lark.mail.impl.uiframework.view.webview

import com.bytedance.lark.pb.email.client.v1.MailDownloadFileResponse
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.mail.impl.entity.MailImage
import com.ss.android.lark.mail.impl.model.MailDataRepository
import com.ss.android.lark.mail.impl.monitor.event.detail.MessageImageLoadDetailMonitor
import com.ss.android.lark.utils.LarkContext
import java.io.File

/**
 * Finds and fetches an image a mail body shows by its content id: a thumbnail and an original are
 * kept in the mail cache, and a missing one is downloaded through the SDK by the image's token.
 */
class ImageCidHelper(private val image: MailImage) {
    /** Where an image is kept. */
    class CacheResult(val path: String, val isOriginal: Boolean)

    /** Told of a download. */
    interface DownloadCallback {
        fun onDownloadStart() {}
        fun onDownloaded(imageSize: Long, downloadType: MessageImageLoadDetailMonitor.DownloadType) {}
        fun onSuccess(durationMs: Long, downloadType: MessageImageLoadDetailMonitor.DownloadType) {}
        fun onFailure(url: String?, errCode: Int, errMsg: String?, downloadType: MessageImageLoadDetailMonitor.DownloadType) {}
    }

    /**
     * Options and LoadOptions carry the same three values, and fetch uses their original flag and
     * callback.
     */
    class Options private constructor(val preload: Boolean, val original: Boolean, val callback: DownloadCallback?) {
        class Builder {
            private var preload = false
            private var original = false
            private var callback: DownloadCallback? = null
            fun setPreload(preload: Boolean) = apply { this.preload = preload }
            fun setOriginal(original: Boolean) = apply { this.original = original }
            fun setCallback(callback: DownloadCallback?) = apply { this.callback = callback }
            fun build() = Options(preload, original, callback)
        }
    }

    class LoadOptions private constructor(val preload: Boolean, val original: Boolean, val callback: DownloadCallback?) {
        class Builder {
            private var preload = false
            private var original = false
            private var callback: DownloadCallback? = null
            fun setPreload(preload: Boolean) = apply { this.preload = preload }
            fun setOriginal(original: Boolean) = apply { this.original = original }
            fun setDownloadCallback(callback: DownloadCallback?) = apply { this.callback = callback }
            fun build() = LoadOptions(preload, original, callback)
        }
    }

    /**
     * The original uses the cid-based name and the thumbnail adds _thumb to it. For cid "a/b"
     * these are mail_cid/a_b and mail_cid/a_b_thumb.
     */
    private fun file(original: Boolean): File =
        File(File(LarkContext.getApplication().cacheDir, "mail_cid"), safeName(image.cid ?: "") + if (original) "" else "_thumb")

    /** Keeps a content id to a single name inside the cache folder. */
    private fun safeName(cid: String): String {
        val name = cid.replace('/', '_').replace('\\', '_')
        // Separators become underscores so the name stays inside the cache folder, and the names .
        // and .. become _ and __ for the same reason.
        return if (name == "." || name == "..") name.replace('.', '_') else name
    }

    fun hasLocalFile(original: Boolean): Boolean = file(original).exists()

    /**
     * The same check as hasLocalFile, since the cache is the local file.
     */
    fun hasCache(original: Boolean): Boolean = hasLocalFile(original)

    /** Where the image is kept: the original when there is one, else the thumbnail. */
    fun getLocalPath(): CacheResult {
        // Prefers the original. When the original is missing, the thumbnail path is returned with
        // isOriginal false, whether or not that file exists.
        val original = hasLocalFile(true)
        return CacheResult(file(original).path, original)
    }

    fun load(options: LoadOptions) = fetch(options.original, options.callback)

    fun download(options: Options) = fetch(options.original, options.callback)

    private fun fetch(original: Boolean, callback: DownloadCallback?) {
        // A cached file skips the download: onDownloadStart is not called, and the callback gets
        // the file's length and a duration of 0, both typed CACHE.
        if (hasLocalFile(original)) {
            callback?.onDownloaded(file(original).length(), MessageImageLoadDetailMonitor.DownloadType.CACHE)
            callback?.onSuccess(0, MessageImageLoadDetailMonitor.DownloadType.CACHE)
            return
        }
        val start = System.currentTimeMillis()
        callback?.onDownloadStart()
        val target = file(original)
        MailDataRepository.getInstance().downloadAttachment(image.fileToken, null, target.path, true,
            object : IGetDataCallback<MailDownloadFileResponse> {
                override fun onSuccess(response: MailDownloadFileResponse?) {
                    val path = response?.file_path
                    // A reply without a path, or with a path that does not exist, counts as a
                    // failure with code -1.
                    if (path.isNullOrEmpty() || !File(path).exists()) {
                        callback?.onFailure(image.cid, -1, "not downloaded", MessageImageLoadDetailMonitor.DownloadType.DOWNLOAD)
                        return
                    }
                    // If the file landed somewhere other than the requested cache path, it is
                    // copied over the target so that later hasLocalFile checks find it.
                    if (path != target.path) {
                        target.parentFile?.mkdirs()
                        File(path).copyTo(target, overwrite = true)
                    }
                    callback?.onDownloaded(target.length(), MessageImageLoadDetailMonitor.DownloadType.DOWNLOAD)
                    // The duration in milliseconds counts from just before onDownloadStart to this
                    // success.
                    callback?.onSuccess(System.currentTimeMillis() - start, MessageImageLoadDetailMonitor.DownloadType.DOWNLOAD)
                }

                override fun onError(err: ErrorResult) {
                    // Passes on the repository error's code and message, with the content id in
                    // the url slot.
                    callback?.onFailure(image.cid, err.errorCode, err.message, MessageImageLoadDetailMonitor.DownloadType.DOWNLOAD)
                }
            })
    }
}
