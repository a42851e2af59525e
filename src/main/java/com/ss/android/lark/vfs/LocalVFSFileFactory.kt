/*
 * Bottom of the file system chain: every path operation is passed straight to MigrationPathExtras,
 * which works on the device file at the path's real path, so nothing here keeps state. The compat
 * hooks hand back the same file, and resolvePath accepts only plain-path or file URIs. The static
 * helpers build paths and files from strings or device files.
 */
package com.ss.android.lark.vfs

import android.net.Uri
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile

/** The bottom file system: a path's device file itself, as [MigrationPathExtras] works on it. */
object LocalVFSFileFactory : FileSystem() {
    private const val TAG = "LocalVFS"

    @JvmStatic
    fun logTag(): String = TAG

    @JvmStatic
    fun fromPath(path: String): VFSPath = VFSPath(path)

    /** The file of the device as a file of this file system. */
    @JvmStatic
    fun create(file: File): VFSFile = VFSFile(file.path)

    override val name: String
        get() = TAG

    /**
     * Reads and writes made outside the chain already reach the device file, so both compat hooks
     * return the file they are given.
     */
    override fun beforeReadCompat(originalFile: VFSFile): File? = originalFile

    override fun afterWriteCompat(originalFile: VFSFile): File? = originalFile

    override fun createNewFile(path: VFSPath): Boolean = MigrationPathExtras.createNewFile(path)

    override fun delete(path: VFSPath): Boolean = MigrationPathExtras.delete(path)

    override fun exists(path: VFSPath): Boolean = MigrationPathExtras.exists(path)

    override fun getReadFile(path: VFSPath): File = MigrationPathExtras.getReadFile(path)

    override fun getWriteFile(path: VFSPath): File = MigrationPathExtras.getWriteFile(path)

    override fun isDirectory(path: VFSPath): Boolean = MigrationPathExtras.isDirectory(path)

    override fun isFile(path: VFSPath): Boolean = MigrationPathExtras.isFile(path)

    override fun lastModified(path: VFSPath): Long = MigrationPathExtras.lastModified(path)

    override fun list(path: VFSPath): Array<String> = MigrationPathExtras.list(path)

    override fun listFiles(path: VFSPath): Array<VFSFile> = MigrationPathExtras.listFiles(path)

    override fun mkdirs(path: VFSPath): Boolean = MigrationPathExtras.mkdirs(path)

    override fun move(src: VFSPath, dest: VFSPath): Boolean = MigrationPathExtras.move(src, dest)

    override fun openInput(path: VFSPath): InputStream = MigrationPathExtras.openInput(path)

    override fun openOutput(path: VFSPath, append: Boolean): OutputStream = MigrationPathExtras.openOutput(path, append)

    override fun randomAccessFile(path: VFSPath, mode: String): RandomAccessFile =
        MigrationPathExtras.randomAccessFile(path, mode)

    override fun resolvePath(uri: Uri): VFSPath? = when (uri.scheme) {
        null, "file" -> uri.path?.let { VFSPath(it) }
        else -> null
    }

    override fun size(path: VFSPath): Long = MigrationPathExtras.size(path)
}
