package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.VFSPath

/** How one path of the file system finds its file while the file moves to a new place. */
interface MigrationStrategy {
    /** The path to use for the file now: the old place while the file is still there. */
    fun resolvePath(path: VFSPath): VFSPath

    /** Called before the file is read; returns the path to read. */
    fun onRead(path: VFSPath): VFSPath

    /** Called before the file is written; returns the path to write. */
    fun onWrite(path: VFSPath): VFSPath
}
