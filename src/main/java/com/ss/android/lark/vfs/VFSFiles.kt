package com.ss.android.lark.vfs

/** The files of a file system, by path. */
object VFSFiles {
    /** Files of the device's own file system. */
    object LocalVFSFileFactory {
        @JvmStatic
        fun fromPath(path: String): VFSFile = VFSFile(path)

        @JvmStatic
        fun fromVFSPath(path: VFSPath): VFSFile = VFSFile(path)
    }
}
