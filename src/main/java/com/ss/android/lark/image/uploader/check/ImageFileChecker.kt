package com.ss.android.lark.image.uploader.check

import com.ss.android.lark.image.uploader.config.UploadConfig
import com.ss.android.lark.image.uploader.entity.UploadImage
import java.io.File

/** Checks that an image's file can be uploaded: 0 when it can, else why not. */
object ImageFileChecker {
    const val OK = 0
    const val NO_PATH = 1
    const val NOT_A_FILE = 2
    const val EMPTY = 3

    @JvmStatic
    fun check(image: UploadImage, config: UploadConfig?): Int {
        val path = image.path ?: return NO_PATH
        val file = File(path)
        return when {
            !file.isFile || !file.canRead() -> NOT_A_FILE
            file.length() == 0L -> EMPTY
            else -> OK
        }
    }
}
