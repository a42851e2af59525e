package com.bytedance.ee.bear.drive.services

import android.content.Context
import java.io.File

/**
 * Where the drive keeps its cache: files saved by token under "files", and the previews and
 * thumbnails made from them, which may be cleaned at any time, under "preview".
 */
object DriveCacheDirs {
    fun root(context: Context) = File(context.cacheDir, "drive")

    fun files(context: Context) = File(root(context), "files")

    fun cleanable(context: Context) = File(root(context), "preview")
}
