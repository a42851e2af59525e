/*
 * Exposes existence checks, directory creation and listing of VFS paths as static methods for Java
 * callers.
 */
package com.obralix.lark.component.storage.ext

import com.ss.android.lark.vfs.FileSystemManager
import com.ss.android.lark.vfs.VFSFile
import com.ss.android.lark.vfs.VFSPath

/** The path extensions, for callers that name them. */
object FileExtensions {
    /**
     * Each method looks up FileSystemManager's current file system on every call rather than
     * keeping one.
     */
    @JvmStatic
    fun exists(path: VFSPath): Boolean = FileSystemManager.instance.fileSystem.exists(path)

    @JvmStatic
    fun mkdirs(path: VFSPath): Boolean = FileSystemManager.instance.fileSystem.mkdirs(path)

    @JvmStatic
    fun listFiles(path: VFSPath): Array<VFSFile> = FileSystemManager.instance.fileSystem.listFiles(path)
}
