package com.ss.android.lark.vfs

import android.net.Uri
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile

/**
 * The file operations on paths of the app's virtual file system. A [FileSystemManager] chains
 * file systems: each [ChainedFileSystem] hands on to the one below, and the bottom one,
 * [LocalVFSFileFactory], works on the device's files.
 */
abstract class FileSystem {
    abstract val name: String

    /** The file to read in place of one that was opened outside the file system. */
    abstract fun beforeReadCompat(originalFile: VFSFile): File?

    /** The file that a write outside the file system should have gone to. */
    abstract fun afterWriteCompat(originalFile: VFSFile): File?

    abstract fun createNewFile(path: VFSPath): Boolean

    abstract fun delete(path: VFSPath): Boolean

    abstract fun exists(path: VFSPath): Boolean

    abstract fun getReadFile(path: VFSPath): File?

    abstract fun getWriteFile(path: VFSPath): File?

    abstract fun isDirectory(path: VFSPath): Boolean

    abstract fun isFile(path: VFSPath): Boolean

    abstract fun lastModified(path: VFSPath): Long

    abstract fun list(path: VFSPath): Array<String>

    abstract fun listFiles(path: VFSPath): Array<VFSFile>

    abstract fun mkdirs(path: VFSPath): Boolean

    abstract fun move(src: VFSPath, dest: VFSPath): Boolean

    abstract fun openInput(path: VFSPath): InputStream?

    abstract fun openOutput(path: VFSPath, append: Boolean): OutputStream?

    abstract fun randomAccessFile(path: VFSPath, mode: String): RandomAccessFile?

    /** The path of a file: or plain-path URI; null for other URIs. */
    abstract fun resolvePath(uri: Uri): VFSPath?

    abstract fun size(path: VFSPath): Long

    /** Called once the manager has put this file system on top of its chain for [path]. */
    open fun onInstalled(fms: FileSystemManager, path: VFSPath) {
    }
}
