/*
 * Decides whether the file at an image's path holds a decodable image by reading only its bounds.
 */
package com.ss.android.lark.image.uploader.check

import android.graphics.BitmapFactory
import com.ss.android.lark.image.uploader.config.UploadConfig
import com.ss.android.lark.image.uploader.entity.UploadImage

/** Checks that an image's file holds an image: 0 when it decodes, else 1. */
object ImageDataChecker {
    const val OK = 0
    const val NOT_AN_IMAGE = 1

    @JvmStatic
    fun check(image: UploadImage, config: UploadConfig?): Int {
        val options = BitmapFactory.Options()
        // A bounds-only decode reads the header without allocating pixels. A file that cannot be
        // decoded leaves outWidth and outHeight at -1, which gives NOT_AN_IMAGE.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(image.path, options)
        return if (options.outWidth > 0 && options.outHeight > 0) OK else NOT_AN_IMAGE
    }
}
