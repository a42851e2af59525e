/*
 * Collects images, config, callback and engine through chained setters, then start() runs the
 * whole upload as one task on the shared cached pool. Each image is checked and then uploaded in
 * list order, and its key is collected. The first failure ends the task with a single
 * onUploadError, and success is reported only after every image. Both results are posted through
 * UICallbackExecutor.
 */
package com.ss.android.lark.image.uploader

import android.content.Context
import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.UICallbackExecutor
import com.norriren.framework.thread.CoreThreadPool
import com.ss.android.lark.image.uploader.callback.UploadCallback
import com.ss.android.lark.image.uploader.check.ImageDataChecker
import com.ss.android.lark.image.uploader.check.ImageFileChecker
import com.ss.android.lark.image.uploader.config.UploadConfig
import com.ss.android.lark.image.uploader.engine.UploadEngine
import com.ss.android.lark.image.uploader.entity.UploadImage
import com.ss.android.lark.image.uploader.entity.UploadResult

/**
 * Uploads images off the main thread: checks each (unless the config skips it), uploads them
 * through the engine, and tells the callback on the main thread. An upload stops at the first
 * image that fails.
 */
class ImageUploader private constructor(private val context: Context) {
    companion object {
        const val ERROR_CHECK = 1
        const val ERROR_UPLOAD = 2

        /**
         * Keeps the application context when there is one, so the uploader does not hold an
         * activity. It falls back to the given context when applicationContext is null.
         */
        @JvmStatic
        fun with(context: Context): ImageUploader = ImageUploader(context.applicationContext ?: context)
    }

    private var images: List<UploadImage> = emptyList()
    private var config: UploadConfig = UploadConfig.Builder().build()
    private var callback: UploadCallback? = null
    private var engine: UploadEngine = UploadEngine()

    fun images(images: List<UploadImage>) = apply { this.images = images }

    fun config(config: UploadConfig) = apply { this.config = config }

    fun callback(callback: UploadCallback) = apply { this.callback = callback }

    fun engine(engine: UploadEngine) = apply { this.engine = engine }

    fun start() {
        // Reads the image list before going to the pool, so a later images() call does not change
        // this run. Config, engine and callback are read later, inside the task.
        val images = images
        CoreThreadPool.getDefault().cachedThreadPool.execute {
            val keys = ArrayList<String>()
            for (image in images) {
                if (!config.skipCheck) {
                    // The file check runs first, and the data check runs only when it returns 0.
                    // For example, an unreadable file gives NOT_A_FILE (2) and is never decoded.
                    val check = ImageFileChecker.check(image, config).takeIf { it != 0 } ?: ImageDataChecker.check(image, config)
                    if (check != 0) {
                        fail(ERROR_CHECK, "check failed ($check): ${image.path}")
                        // Ends the whole task. Keys collected so far are dropped and no success
                        // callback follows.
                        return@execute
                    }
                }
                try {
                    keys.add(engine.upload(image))
                } catch (e: ErrorResult) {
                    // A positive code from ErrorResult is reported as is. A code of 0 or below
                    // becomes ERROR_UPLOAD (2).
                    fail(e.errorCode.takeIf { it > 0 } ?: ERROR_UPLOAD, e.message)
                    return@execute
                } catch (e: Exception) {
                    fail(ERROR_UPLOAD, e.message)
                    return@execute
                }
            }
            // Reached only when every image passed, with keys in image order. An empty list still
            // reports success with no keys.
            UICallbackExecutor.execute { callback?.onUploadSuccess(images, UploadResult(keys)) }
        }
    }

    private fun fail(code: Int, message: String?) {
        // The callback is read when the posted block runs. If none is set, the error is dropped.
        UICallbackExecutor.execute { callback?.onUploadError(code, message) }
    }
}
