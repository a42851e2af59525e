/*
 * Gives one lazily built, process-wide provider per storage volume, all tagged with the user space
 * type; callers pick a volume through the four instance getters instead of constructing their own.
 */
package com.bytedance.ee.bear.diskmanager.dirs

import com.ss.android.lark.storage.StorageVolume
import com.obralix.lark.platform.component.storage.file.dirs.UniPathProvider

class UserDiskDirs(volume: StorageVolume) : VolumePathProvider(volume) {

    /**
     * Every instance reports USER, whichever volume it wraps.
     */
    override fun getSpaceType(): UniPathProvider.SpaceType {
        return UniPathProvider.SpaceType.USER
    }

    companion object {
        /**
         * SYNCHRONIZED lazy means concurrent first reads build only one instance per volume.
         */
        private val primary by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserDiskDirs(StorageVolume.INTERNAL_CACHE)
        }
        private val secondary by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserDiskDirs(StorageVolume.INTERNAL_FILES)
        }
        private val tertiary by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserDiskDirs(StorageVolume.EXTERNAL_FILES)
        }
        private val quaternary by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserDiskDirs(StorageVolume.EXTERNAL_CACHE)
        }

        val primaryInstance: UserDiskDirs
            get() = primary

        val secondaryInstance: UserDiskDirs
            get() = secondary

        val tertiaryInstance: UserDiskDirs
            get() = tertiary

        val quaternaryInstance: UserDiskDirs
            get() = quaternary
    }
}
