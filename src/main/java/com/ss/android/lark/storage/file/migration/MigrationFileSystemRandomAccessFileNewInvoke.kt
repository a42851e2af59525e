/*
 * Opens a RandomAccessFile on the given path via LocalVFSFileFactory. The mode string fixed at
 * construction is passed through without being checked here. The caller is responsible for closing
 * the returned file.
 */
package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.LocalVFSFileFactory
import com.ss.android.lark.vfs.VFSPath
import java.io.RandomAccessFile

class MigrationFileSystemRandomAccessFileNewInvoke : (VFSPath) -> RandomAccessFile {
    private val mode: String

    constructor(mode: String) {
        this.mode = mode
    }

    override fun invoke(it: VFSPath): RandomAccessFile {
        return LocalVFSFileFactory.randomAccessFile(it, mode)
    }
}
