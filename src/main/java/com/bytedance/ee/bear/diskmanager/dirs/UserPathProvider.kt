/*
 * Places the USER space in internal file storage under "luban_disk_cache", giving it both as a VFS
 * path and as a plain directory string.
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

class UserPathProvider : UniPathProvider {

    override fun getSpaceType(): UniPathProvider.SpaceType {
        return UniPathProvider.SpaceType.USER
    }

    override fun getVfsPath(storage: FileStorage): VFSPath {
        // The key has two parts, the "ccm" business name and the "luban_disk_cache" subfolder,
        // whereas VolumePathProvider uses the business name alone.
        return storage.resolvePath(StorageVolume.INTERNAL_FILES, StorageKey(VolumePathProvider.BIZ_NAME, "luban_disk_cache"))
    }

    /**
     * Uses "luban_disk_cache" as the business name with an empty sub path, without the "ccm" part.
     */
    override fun getDirPath(context: Context): String = StoragePaths.getDirPath(context, "luban_disk_cache", "", Storage.Type.INNER_FILES) // 内部存储目录
}
