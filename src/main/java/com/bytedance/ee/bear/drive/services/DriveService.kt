package com.bytedance.ee.bear.drive.services

/**
 * The drive business's cache service, bound in the drive DI module: clears the drive cache or
 * only its cleanable part, and measures the cleanable part.
 */
interface DriveService {
    fun clearDriveCache(): Boolean

    fun clearCleanableCache(): Boolean

    fun queryCleanableCacheSize(): Long
}
