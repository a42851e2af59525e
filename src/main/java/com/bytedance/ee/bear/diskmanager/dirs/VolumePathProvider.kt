/*
 * Base class for path providers bound to a single storage volume. Subclasses supply only the space
 * type. This class resolves the VFS path and the plain directory, both under the "ccm" business
 * name on that volume. LarkPathProvider builds one instance per volume, and UserPathProvider
 * borrows BIZ_NAME for its own key.
 */
package com.bytedance.ee.bear.diskmanager.dirs

import android.content.Context
import com.ss.android.lark.diskmanage.storage.Storage
import com.ss.android.lark.diskmanage.storage.StoragePaths
import com.ss.android.lark.storage.StorageKey
import com.ss.android.lark.storage.StorageVolume
import com.ss.android.lark.storage.file.FileStorage
import com.ss.android.lark.vfs.VFSPath
import com.obralix.lark.platform.component.storage.file.dirs.UniPathProvider

abstract class VolumePathProvider(private val volume: StorageVolume) : UniPathProvider {

    override fun getVfsPath(storage: FileStorage): VFSPath {
        return storage.resolvePath(volume, StorageKey(BIZ_NAME))
    }

    override fun getDirPath(context: Context): String {
        // The internal and external files and cache volumes map one to one, and any other volume,
        // such as PUBLIC_ROOT, falls back to STORAGE_LARK.
        val storageType = when (volume) {
            StorageVolume.INTERNAL_FILES -> Storage.Type.INNER_FILES
            StorageVolume.INTERNAL_CACHE -> Storage.Type.INNER_CACHE
            StorageVolume.EXTERNAL_FILES -> Storage.Type.FILES
            StorageVolume.EXTERNAL_CACHE -> Storage.Type.CACHE
            else -> Storage.Type.STORAGE_LARK
        }
        // The empty sub path makes the result the "ccm" root directory itself.
        return StoragePaths.getDirPath(context, BIZ_NAME, "", storageType)
    }

    companion object {
        const val BIZ_NAME = "ccm"
    }
}
