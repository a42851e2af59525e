/*
 * Ties the volume-based path logic to the LARK space type and keeps one provider per storage
 * volume in its companion. Each property builds its provider on first access under a lock, so
 * concurrent callers all get the same instance. The volume chosen here decides both the VFS path
 * and the directory type that VolumePathProvider resolves.
 */
package com.bytedance.ee.bear.diskmanager.dirs

import com.ss.android.lark.storage.StorageVolume
import com.obralix.lark.platform.component.storage.file.dirs.UniPathProvider

class LarkPathProvider(volume: StorageVolume) : VolumePathProvider(volume) {

    /**
     * The same space type is reported whichever volume an instance wraps.
     */
    override fun getSpaceType(): UniPathProvider.SpaceType {
        return UniPathProvider.SpaceType.LARK
    }

    companion object {

        val innerCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LarkPathProvider(StorageVolume.INTERNAL_CACHE)
        }

        val innerFiles by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LarkPathProvider(StorageVolume.INTERNAL_FILES)
        }

        val files by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LarkPathProvider(StorageVolume.EXTERNAL_FILES)
        }

        val cache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LarkPathProvider(StorageVolume.EXTERNAL_CACHE)
        }

        private val storageLark by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LarkPathProvider(StorageVolume.PUBLIC_ROOT)
        }
    }
}
