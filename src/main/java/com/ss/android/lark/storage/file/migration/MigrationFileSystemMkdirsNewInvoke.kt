/*
 * Creates directories for the given path via LocalVFSFileFactory.mkdirs and returns its Boolean
 * result unchanged.
 */
package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.LocalVFSFileFactory
import com.ss.android.lark.vfs.VFSPath

class MigrationFileSystemMkdirsNewInvoke : (VFSPath) -> Boolean {
    override fun invoke(it: VFSPath): Boolean {
        return LocalVFSFileFactory.mkdirs(it)
    }
}
