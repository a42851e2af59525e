package com.obralix.lark.component.storage.ext

import com.ss.android.lark.vfs.FileSystem
import com.ss.android.lark.vfs.FileSystemManager
import com.ss.android.lark.vfs.VFSFile
import com.ss.android.lark.vfs.VFSPath
import java.io.File
import java.io.FileNotFoundException

// File operations on VFS paths, through the app's chain of file systems.

private val fs: FileSystem
    get() = FileSystemManager.instance.fileSystem

fun VFSPath.exists(): Boolean = fs.exists(this)

fun VFSPath.fileExists(): Boolean = fs.isFile(this)

fun VFSPath.isDirectory(): Boolean = fs.isDirectory(this)

fun VFSPath.mkdirs(): Boolean = fs.mkdirs(this)

fun VFSPath.delete(): Boolean = fs.delete(this)

fun VFSPath.createNewFile(): Boolean = fs.createNewFile(this)

/** Creates the file, and its folders, when it doesn't exist. */
fun VFSPath.createFile(): Boolean = fs.createNewFile(this)

fun VFSPath.listFiles(): Array<VFSFile> = fs.listFiles(this)

/** The file to read for this path. */
fun VFSPath.toFile(): File = fs.getReadFile(this) ?: File(realPath)

fun VFSPath.readBytes(): ByteArray =
    (fs.openInput(this) ?: throw FileNotFoundException(realPath)).use { it.readBytes() }

fun VFSPath.writeBytes(bytes: ByteArray) {
    (fs.openOutput(this, false) ?: throw FileNotFoundException(realPath)).use { it.write(bytes) }
}
