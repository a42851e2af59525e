package com.ss.android.lark.keyboard.plugin.tool.voice.utils

import com.ss.android.lark.keyboard.plugin.tool.voice.impl.IAudioService

/** Audio upload helpers. */
object AudioUploadHelper {
    /** Stops the upload, when there is one. */
    @JvmStatic
    fun cancelUpload(audioService: IAudioService, uploadId: String?) {
        if (!uploadId.isNullOrEmpty()) audioService.cancelUpload(uploadId)
    }
}
