/*
 * Builds VFSPath locations for IM files: native (rust) data, avatars and pictures. Each public
 * function starts a StorageDirs resolver bound to the application and the IM resource cache
 * directory, attaches a UniPathProvider that picks the file storage and base directory, then
 * appends a dir or file name and calls build. The avatar and picture providers choose the same
 * storage but differ in volume and key, and the picture provider checks media-write permission
 * each time it resolves. Only getAvatarFile checks that the resulting file exists.
 */
package com.ss.android.lark.im.base.file

import android.content.Context
import com.ss.android.lark.im.base.ImResourceManager
import com.ss.android.lark.log.Log
import com.ss.android.lark.permission.StoragePermissionUtils
import com.ss.android.lark.storage.StorageKey
import com.ss.android.lark.storage.StorageVolume
import com.ss.android.lark.storage.file.FileStorage
import com.ss.android.lark.utils.DeviceUtils
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.vfs.VFSPath
import com.obralix.lark.component.storage.ext.fileExists
import com.obralix.lark.platform.component.storage.file.LarkFileStorage
import com.obralix.lark.platform.component.storage.file.dirs.DefaultUniPathProvider
import com.obralix.lark.platform.component.storage.file.dirs.StorageDirs
import com.obralix.lark.platform.component.storage.file.dirs.UniPathProvider

object IMFileUtil {

    object InternalAvatarUtil {

        fun getAvatarDirBuilder(): StorageDirs.DirPathResolver {

            return StorageDirs.setApplication(LarkContext.getApplication())
                .setCache(ImResourceManager.getResourceDirName())
                .setDirProvider(AvatarDirProvider())
        }

        /**
         * Places avatars in the EXTERNAL_FILES volume under key "avatar", while getDirPath takes
         * its path from DeviceUtils for the context-based lookup.
         */
        class AvatarDirProvider : UniPathProvider {

            override fun getSpaceType(): UniPathProvider.SpaceType {
                return UniPathProvider.SpaceType.LARK
            }

            override fun getStorage(): FileStorage {
                // getSpaceType above returns LARK, so this always yields getLarkStorage(); the
                // default storage is reached only if that return value changes.
                return if (getSpaceType() == UniPathProvider.SpaceType.LARK)
                    LarkFileStorage.getLarkStorage() else LarkFileStorage.getDefaultStorage()
            }

            override fun getDirPath(context: Context): String {
                return DeviceUtils.getAvatarDirPath(context)
            }

            override fun getDir(space: FileStorage): VFSPath {
                return space.getDir(StorageVolume.EXTERNAL_FILES, StorageKey("avatar"))
            }
        }
    }

    object RustDirUtil {

        /**
         * Unlike the avatar and picture resolvers, this one uses DefaultUniPathProvider, so
         * storage and base directory come from that provider.
         */
        fun getRustDirBuilder(): StorageDirs.DirPathResolver {
            return StorageDirs.setApplication(LarkContext.getApplication())
                .setCache(ImResourceManager.getResourceDirName())
                .setDirProvider(DefaultUniPathProvider())
        }
    }

    object InternalPictureUtil {
        fun getPictureDirBuilder(): StorageDirs.DirPathResolver {

            return StorageDirs.setApplication(LarkContext.getApplication())
                .setCache(ImResourceManager.getResourceDirName())
                .setDirProvider(PictureDirProvider())
        }

        class PictureDirProvider : UniPathProvider {

            override fun getSpaceType(): UniPathProvider.SpaceType {
                return UniPathProvider.SpaceType.LARK
            }

            override fun getStorage(): FileStorage {

                return if (getSpaceType() == UniPathProvider.SpaceType.LARK)
                    LarkFileStorage.getLarkStorage() else LarkFileStorage.getDefaultStorage()
            }

            override fun getDirPath(context: Context): String {

                return DeviceUtils.getPictureDirPath(context)
            }

            /**
             * Fallback inside the app's EXTERNAL_FILES volume, under key "picture".
             */
            private fun getPictureDir(storage: FileStorage): VFSPath {

                return storage.getDir(StorageVolume.EXTERNAL_FILES, StorageKey("picture"))
            }

            /**
             * Shared PUBLIC_PICTURES volume, under key "Lark", used when media can be written.
             */
            private fun getLarkDir(storage: FileStorage): VFSPath {
                return storage.getDir(StorageVolume.PUBLIC_PICTURES, StorageKey("Lark"))
            }

            // Without write media permission, pictures go to the app's own directory
            override fun getDir(space: FileStorage): VFSPath {
                // Permission is read on every call, so the same filename can resolve to a
                // different directory after permission is granted or revoked.
                if (!StoragePermissionUtils.hasWriteMediaPermission(LarkContext.getApplication())) {
                    Log.i("IMFileUtil", "has no write media permission.")
                    return getPictureDir(space)
                } else {
                    return getLarkDir(space)
                }

            }
        }
    }

    @JvmStatic
    fun getRustDir(): VFSPath {
        // Appends a "rust" subdirectory to the default resolver's base; this function does not
        // check that it exists.
        return RustDirUtil.getRustDirBuilder().dir("rust").build()
    }

    @JvmStatic
    fun getRustFile(filename: String, key: String): VFSPath {
        // The on-disk name comes from DeviceUtils.getFileName, so the same filename with
        // different keys gives different files.
        return RustDirUtil.getRustDirBuilder().file(DeviceUtils.getFileName(filename, key)).build()
    }

    @JvmStatic
    fun getAvatarFile(fileName: String): VFSPath? {
        // Avatars are only looked up here: the path is returned when fileExists reports the file,
        // otherwise null, so callers must handle a missing avatar.
        val tempFile =
            InternalAvatarUtil.getAvatarDirBuilder().file(fileName).build()
        if (tempFile.fileExists()) {
            return tempFile
        }
        return null
    }

    @JvmStatic
    fun getPictureFile(filename: String): VFSPath {
        // Unlike getAvatarFile, the path is returned whether or not the file exists, leaving the
        // caller to decide whether to read or create it.
        return InternalPictureUtil.getPictureDirBuilder().file(filename).build()
    }


}
