/*
 * Sends one image per synchronous SDK request and returns the key from the decoded response. The
 * method is open, so a subclass can replace how an image is sent.
 */
package com.ss.android.lark.image.uploader.engine

import com.bytedance.lark.pb.basic.v1.Command
import com.bytedance.lark.pb.media.v1.UploadImageRequest
import com.bytedance.lark.pb.media.v1.UploadImageResponse
import com.ss.android.lark.image.uploader.entity.UploadImage
import com.ss.android.lark.sdk.SdkSender
import okio.ByteString
import java.io.File

/** Uploads images to the server, one request each; returns the key the server keeps it under. */
open class UploadEngine {
    open fun upload(image: UploadImage): String {
        // Reads the whole file into memory on the calling thread. A file that cannot be read
        // throws here, and ImageUploader reports that as ERROR_UPLOAD.
        val bytes = File(image.path).readBytes()
        val request = UploadImageRequest.Builder()
            .image(ByteString.of(*bytes))
            .is_origin(image.isOrigin)
            .type(image.type)
        val response = SdkSender.syncSendMayError(Command.UPLOAD_IMAGE, request) { UploadImageResponse.ADAPTER.decode(it) }
        // An error in the response is thrown instead of returning a key.
        response.error?.let { throw it }
        return response.result.key
    }
}
