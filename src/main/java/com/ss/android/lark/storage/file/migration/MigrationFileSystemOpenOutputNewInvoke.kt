/*
 * Opens an OutputStream on the given path via LocalVFSFileFactory, passing along the append flag
 * chosen at construction. The caller owns the returned stream and must close it.
 */
package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.LocalVFSFileFactory
import com.ss.android.lark.vfs.VFSPath
import java.io.OutputStream

class MigrationFileSystemOpenOutputNewInvoke : (VFSPath) -> OutputStream {
    private val append: Boolean

    constructor(append: Boolean) {
        this.append = append
    }

    override fun invoke(it: VFSPath): OutputStream {
        return LocalVFSFileFactory.openOutput(it, append)
    }
}
