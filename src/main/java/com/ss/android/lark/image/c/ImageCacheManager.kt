package com.ss.android.lark.image.c

import com.ss.android.lark.utils.LarkContext
import java.io.File

/** Where the app keeps images it makes (thumbnails and such). */
class ImageCacheManager private constructor() {
    companion object {
        private val INSTANCE = ImageCacheManager()

        @JvmStatic
        fun getInstance(): ImageCacheManager = INSTANCE
    }

    val realPath: String
        get() = File(LarkContext.getApplication().cacheDir, "image_cache").absolutePath
}
