package com.bytedance.ee.bear.drive.services

import com.bytedance.ee.util.app.AppContextHolder
import java.io.File

/**
 * The drive's cache service, bound in the drive DI module: works on the app's drive cache.
 */
class DriveServiceDefault : DriveService {
    override fun clearDriveCache(): Boolean = clear(DriveCacheDirs.root(AppContextHolder.context))

    override fun clearCleanableCache(): Boolean = clear(DriveCacheDirs.cleanable(AppContextHolder.context))

    override fun queryCleanableCacheSize(): Long =
        DriveCacheDirs.cleanable(AppContextHolder.context).walkTopDown().filter { it.isFile }.sumOf { it.length() }

    private fun clear(dir: File): Boolean = !dir.exists() || dir.deleteRecursively()
}
