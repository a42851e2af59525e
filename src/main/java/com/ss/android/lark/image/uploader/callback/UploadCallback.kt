/*
 * Receives an upload's outcome on the main thread. Subclasses must handle success, while errors
 * are only logged with their code and message unless onUploadError is overridden.
 */
package com.ss.android.lark.image.uploader.callback

import com.ss.android.lark.image.uploader.entity.UploadImage
import com.ss.android.lark.image.uploader.entity.UploadResult
import com.ss.android.lark.log.Log

/** Told on the main thread how an upload ended. */
abstract class UploadCallback {
    open fun onUploadError(code: Int, message: String?) {
        Log.w("ImageUploader", "upload failed, code: $code, message: $message")
    }

    abstract fun onUploadSuccess(imageList: List<UploadImage>, result: UploadResult)
}
