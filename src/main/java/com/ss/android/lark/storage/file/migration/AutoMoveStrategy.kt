/*
 * Keeps one legacy file at srcPath reachable under a VFS path. Lookups redirect to srcPath while
 * that file still exists. A read or write first renames the file to the VFS location, so it
 * migrates the first time it is accessed.
 */
package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.log.Log
import com.ss.android.lark.vfs.LocalVFSFileFactory
import com.ss.android.lark.vfs.VFSPath
import java.io.File

/**
 * 该策略在指定目录(srcPath)存在：如果对应的vfs路径不存在，就将文件按vfs路径存储.
 */
class AutoMoveStrategy(private val srcPath: String) : MigrationStrategy {

    /**
     * Renames only when the target is absent and the source is present. A failed rename is logged
     * rather than thrown, so onRead and onWrite still return the VFS path.
     */
    private fun moveIntoPlace(path: VFSPath) {
        val src = File(srcPath)
        val dst = File(path.realPath)
        if (!dst.exists() && src.exists()) {
            if (!src.renameTo(dst)) {
                Log.e(
                    LocalVFSFileFactory.logTag(),
                    "Failed to rename file ${src.absolutePath} to ${path.realPath}"
                )
            } else {
                Log.i(LocalVFSFileFactory.logTag(), "auto transfer file: ${src.absolutePath} -> ${path.realPath}")
            }
        }
    }

    override fun resolvePath(path: VFSPath): VFSPath {
        // 源文件存在，且目标路径不存在或为目录时，使用源文件的路径
        val dst = File(path.realPath)
        return if (File(srcPath).exists() && (!dst.exists() || dst.isDirectory)) {
            LocalVFSFileFactory.fromPath(srcPath)
        } else {
            path
        }
    }

    override fun onRead(path: VFSPath): VFSPath {
        moveIntoPlace(path)
        return path
    }

    override fun onWrite(path: VFSPath): VFSPath {
        moveIntoPlace(path)
        return path
    }
}
