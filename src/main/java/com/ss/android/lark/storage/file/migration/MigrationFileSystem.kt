/*
 * Routes most file operations of a chained virtual file system either to the next file system in
 * the chain or to a migrated location. Each routed override passes its path to
 * CalendarPushFlows.resolvePath. When the result equals the input, the call goes to the parent
 * implementation; otherwise MigrationPathExtras runs on the resolved path. Migrations reach
 * CalendarPushFlows through the factory's one-argument constructor, and the mount path reaches it
 * through onInstalled. Listing calls merge both locations, while beforeReadCompat skips resolution
 * entirely.
 */
package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.ChainedFileSystem
import com.ss.android.lark.vfs.FileSystem
import com.ss.android.lark.vfs.FileSystemManager
import com.ss.android.lark.vfs.MigrationPathExtras
import com.ss.android.lark.vfs.VFSFile
import com.ss.android.lark.vfs.VFSPath
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile

/**
 * Keeps no routing state in the instance; the shared state sits behind CalendarPushFlows, so all
 * instances resolve paths the same way.
 */
class MigrationFileSystem(delegate: FileSystem) : ChainedFileSystem(delegate) {

    /**
     * The path to resolve comes from the file's own vfsPath. An unmigrated file goes to the parent
     * with the original VFSFile, while a migrated one gets the write file of its new path.
     */
    override fun afterWriteCompat(originalFile: VFSFile): File? {
        return doMigrationIfNeeded(
            originalFile.vfsPath,
            { CalendarPushFlows.resolvePath(it) },
            {
                (super.afterWriteCompat(originalFile))
            },
            { MigrationPathExtras.getWriteFile(it) }
        )
    }

    /**
     * No resolution happens here, so even a migrated file goes to the parent with its original
     * path.
     */
    override fun beforeReadCompat(originalFile: VFSFile): File? {
        return super.beforeReadCompat(originalFile)
    }

    override fun createNewFile(path: VFSPath): Boolean {
        return doMigrationIfNeeded(
            path,
            { CalendarPushFlows.resolvePath(path) },
            {
                super.createNewFile(it)
            },
            { MigrationPathExtras.createNewFile(it) }
        )
    }

    override fun delete(path: VFSPath): Boolean {
        return doMigrationIfNeeded(
            path,
            { CalendarPushFlows.resolvePath(path) },
            {
                super.delete(it)
            },
            { MigrationPathExtras.delete(it) }
        )
    }

    override fun exists(path: VFSPath): Boolean {
        return doMigrationIfNeeded(
            path,
            { CalendarPushFlows.resolvePath(path) },
            {
                super.exists(it)
            },
            { MigrationPathExtras.exists(it) }
        )
    }

    override fun getReadFile(path: VFSPath): File? {
        return doMigrationIfNeeded(
            path,
            { CalendarPushFlows.resolvePath(path) },
            {
                super.getReadFile(it)
            },
            { MigrationPathExtras.getReadFile(it) }
        )
    }

    override fun getWriteFile(path: VFSPath): File? {
        return doMigrationIfNeeded(
            path,
            { CalendarPushFlows.resolvePath(path) },
            {
                super.getWriteFile(path)
            },
            { MigrationPathExtras.getWriteFile(it) }
        )
    }

    override fun isDirectory(path: VFSPath): Boolean {
        return doMigrationIfNeeded(
            path,
            { CalendarPushFlows.resolvePath(it) },
            {
                super.isDirectory(it)
            },
            { MigrationPathExtras.isDirectory(it) }
        )
    }

    override fun isFile(path: VFSPath): Boolean {
        return doMigrationIfNeeded(
            path,
            { CalendarPushFlows.resolvePath(path) },
            {
                super.isFile(it)
            },
            { MigrationPathExtras.isFile(it) }
        )
    }

    override fun lastModified(path: VFSPath): Long {
        return doMigrationIfNeeded(
            path,
            { CalendarPushFlows.resolvePath(path) },
            {
                super.lastModified(it)
            },
            { MigrationPathExtras.lastModified(it) }
        )
    }

    /**
     * Names from the original path come first, then the migrated ones. Array.plus keeps
     * duplicates, so a name present in both places appears twice.
     */
    override fun list(path: VFSPath): Array<String> {
        return doMigrationIfNeeded(
            path,
            { CalendarPushFlows.resolvePath(path) },
            {
                super.list(it)
            },
            {
                // 注意这里要把原 path 下的文件列表也加进来。
                super.list(path) + MigrationPathExtras.list(it)
            }
        )
    }

    /**
     * Entries are merged the same way as in list: original-path files first, then migrated ones,
     * with duplicates kept.
     */
    override fun listFiles(path: VFSPath): Array<VFSFile> {
        return doMigrationIfNeeded(
            path,
            { CalendarPushFlows.resolvePath(path) },
            {
                super.listFiles(it)
            },
            {
                // 注意这里要把原 path 下的文件列表也加进来。
                super.listFiles(path) + MigrationPathExtras.listFiles(it)
            }
        )
    }

    override fun mkdirs(path: VFSPath): Boolean {
        return doMigrationIfNeeded(
            path,
            { CalendarPushFlows.resolvePath(path) },
            {
                super.mkdirs(it)
            },
            { MigrationPathExtras.mkdirs(it) }
        )
    }

    override fun openInput(path: VFSPath): InputStream? {
        return doMigrationIfNeeded(
            path,
            { CalendarPushFlows.resolvePath(path) },
            {
                super.openInput(it)
            },
            { MigrationPathExtras.openInput(it) }
        )
    }

    override fun size(path: VFSPath): Long {
        return doMigrationIfNeeded(
            path,
            { CalendarPushFlows.resolvePath(path) },
            {
                super.size(it)
            },
            { MigrationPathExtras.size(it) }
        )
    }

    /**
     * Only the source is resolved. dest reaches both branches unchanged, so a migrated file is
     * moved to the unresolved destination.
     */
    override fun move(src: VFSPath, dest: VFSPath): Boolean {
        return doMigrationIfNeeded(
            src,
            { CalendarPushFlows.resolvePath(src) },
            {
                super.move(src, dest)
            },
            { MigrationPathExtras.move(it, dest) }
        )
    }

    /**
     * Only the path is forwarded to CalendarPushFlows; the FileSystemManager argument is not used
     * here.
     */
    override fun onInstalled(fms: FileSystemManager, path: VFSPath) {
        CalendarPushFlows.onInstalled(path)
    }

    /**
     * The append flag is passed through unchanged to whichever branch opens the stream.
     */
    override fun openOutput(path: VFSPath, append: Boolean): OutputStream? {
        return doMigrationIfNeeded(
            path,
            { CalendarPushFlows.resolvePath(path) },
            {
                super.openOutput(it, append)
            },
            { MigrationPathExtras.openOutput(it, append) }
        )
    }

    override fun randomAccessFile(path: VFSPath, mode: String): RandomAccessFile? {
        return doMigrationIfNeeded(
            path,
            { CalendarPushFlows.resolvePath(path) },
            {
                super.randomAccessFile(it, mode)
            },
            { MigrationPathExtras.randomAccessFile(it, mode) }
        )
    }

    // 路径未被迁移时走原逻辑，否则在迁移后的路径上执行新逻辑。
    private fun <T> doMigrationIfNeeded(
        path: VFSPath,
        accessAction: (VFSPath) -> VFSPath,
        originInvoke: (VFSPath) -> T,
        newInvoke: (VFSPath) -> T
    ): T {
        // Routing compares with equals, not identity, so a new but equal path object returned by
        // resolvePath still goes to originInvoke. For example, a path that resolves to itself
        // calls the parent, while a path mapped to another folder calls newInvoke with the mapped
        // value.
        val p = accessAction(path)
        val re1 = if (p == path) {
            originInvoke(p)
        } else {
            newInvoke(p)
        }
        return re1
    }

    /**
     * Fixed identifier reported for this layer in the chain.
     */
    override val name: String
        get() = "MigrationFileSystem"

    companion object

    /**
     * The no-argument constructor registers nothing, so file systems from such a factory resolve
     * only against migrations registered by other means.
     */
    class MigrationFileSystemFactory() : FileSystemManager.FileSystemFactory() {

        /**
         * Each construction calls registerMigration, so two factories built with the same
         * migration register it twice.
         */
        constructor(migration: IFileMigration) : this() {
            CalendarPushFlows.registerMigration(migration)
        }

        /**
         * Each call wraps the given delegate in a new MigrationFileSystem, and the delegate
         * becomes the parent that the super calls reach.
         */
        override fun create(delegate: FileSystem): ChainedFileSystem = MigrationFileSystem(delegate)
    }
}
