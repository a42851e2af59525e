package com.ss.android.lark.image.b

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes image files into bitmaps. */
object LarkBitmapDecoder {
    /** The bitmap of the file at the path; throws when it is no image. */
    @JvmStatic
    fun decode(path: String?, options: BitmapFactory.Options?): Bitmap =
        BitmapFactory.decodeFile(path, options) ?: throw IllegalArgumentException("not an image: $path")
}
