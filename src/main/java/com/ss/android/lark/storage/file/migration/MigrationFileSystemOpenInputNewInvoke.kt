/*
 * Opens an InputStream on the given path through LocalVFSFileFactory; the caller receives the
 * stream and is responsible for closing it.
 */
package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.LocalVFSFileFactory
import com.ss.android.lark.vfs.VFSPath
import java.io.InputStream

class MigrationFileSystemOpenInputNewInvoke : (VFSPath) -> InputStream {
    override fun invoke(it: VFSPath): InputStream {
        return LocalVFSFileFactory.openInput(it)
    }
}
