/*
 * Returns the path's size from LocalVFSFileFactory.size, passing null through unchanged when no
 * size is available.
 */
package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.LocalVFSFileFactory
import com.ss.android.lark.vfs.VFSPath

class MigrationFileSystemSizeNewInvoke : (VFSPath) -> Long? {
    override fun invoke(it: VFSPath): Long? {
        return LocalVFSFileFactory.size(it)
    }
}
