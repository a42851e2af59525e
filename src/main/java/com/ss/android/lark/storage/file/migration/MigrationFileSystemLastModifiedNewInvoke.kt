/*
 * Reports a path's last-modified time straight from LocalVFSFileFactory, passing null through when
 * there is none.
 */
package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.LocalVFSFileFactory
import com.ss.android.lark.vfs.VFSPath

class MigrationFileSystemLastModifiedNewInvoke : (VFSPath) -> Long? {
    override fun invoke(it: VFSPath): Long? {
        return LocalVFSFileFactory.lastModified(it)
    }
}
