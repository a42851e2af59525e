package com.ss.android.lark.vfs

/** Helpers over the virtual file system. */
object VFSUtils {
    @JvmStatic
    fun getChildFile(dir: VFSFile, name: String): VFSFile = VFSFile(dir.vfsPath.subPath(name))

    @JvmStatic
    fun exists(path: VFSPath?): Boolean = path?.exists() == true

    /** Finishes a file written outside the file system (such as by a downloader): nothing to do for plain files. */
    @JvmStatic
    fun afterWriteCompat(path: String) {
    }
}
