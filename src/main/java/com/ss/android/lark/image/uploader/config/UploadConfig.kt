package com.ss.android.lark.image.uploader.config

/** How an upload runs: skipCheck leaves out the file and data checks of the images. */
class UploadConfig private constructor(val skipCheck: Boolean) {
    class Builder {
        private var skipCheck = false

        fun skipCheck(skipCheck: Boolean): Builder {
            this.skipCheck = skipCheck
            return this
        }

        fun build(): UploadConfig = UploadConfig(skipCheck)
    }
}
