/*
 * A decorator over FileSystem: every override passes its arguments to delegate and returns the
 * result unchanged. A subclass overrides only the operations it alters and keeps the plain
 * forwarding for the rest. Because a delegate can itself be a ChainedFileSystem, file systems can
 * be nested into a chain.
 */
package com.ss.android.lark.vfs

import android.net.Uri
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile

/** A file system that hands each operation on to [delegate]; subclasses change some of them. */
open class ChainedFileSystem(protected val delegate: FileSystem) : FileSystem() {
    /**
     * The name is the runtime subclass's simple name, not the delegate's, so each link in a chain
     * can be told apart.
     */
    override val name: String
        get() = javaClass.simpleName

    /**
     * The delegate's File, or null, is returned as is.
     */
    override fun beforeReadCompat(originalFile: VFSFile): File? = delegate.beforeReadCompat(originalFile)

    override fun afterWriteCompat(originalFile: VFSFile): File? = delegate.afterWriteCompat(originalFile)

    override fun createNewFile(path: VFSPath): Boolean = delegate.createNewFile(path)

    override fun delete(path: VFSPath): Boolean = delegate.delete(path)

    override fun exists(path: VFSPath): Boolean = delegate.exists(path)

    override fun getReadFile(path: VFSPath): File? = delegate.getReadFile(path)

    override fun getWriteFile(path: VFSPath): File? = delegate.getWriteFile(path)

    override fun isDirectory(path: VFSPath): Boolean = delegate.isDirectory(path)

    override fun isFile(path: VFSPath): Boolean = delegate.isFile(path)

    override fun lastModified(path: VFSPath): Long = delegate.lastModified(path)

    override fun list(path: VFSPath): Array<String> = delegate.list(path)

    override fun listFiles(path: VFSPath): Array<VFSFile> = delegate.listFiles(path)

    override fun mkdirs(path: VFSPath): Boolean = delegate.mkdirs(path)

    /**
     * Both paths go to the same delegate, so a subclass that remaps paths has to remap src and
     * dest alike.
     */
    override fun move(src: VFSPath, dest: VFSPath): Boolean = delegate.move(src, dest)

    override fun openInput(path: VFSPath): InputStream? = delegate.openInput(path)

    override fun openOutput(path: VFSPath, append: Boolean): OutputStream? = delegate.openOutput(path, append)

    override fun randomAccessFile(path: VFSPath, mode: String): RandomAccessFile? = delegate.randomAccessFile(path, mode)

    override fun resolvePath(uri: Uri): VFSPath? = delegate.resolvePath(uri)

    override fun size(path: VFSPath): Long = delegate.size(path)

    /**
     * Installation is passed down so the delegate gets the same manager and path. An override that
     * skips this leaves the delegate uninstalled.
     */
    override fun onInstalled(fms: FileSystemManager, path: VFSPath) {
        delegate.onInstalled(fms, path)
    }
}
