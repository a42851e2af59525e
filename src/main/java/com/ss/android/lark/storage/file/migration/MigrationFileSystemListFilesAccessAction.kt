/*
 * Resolves a listFiles target through the MigrationRegistry strategy's resolvePath, using the
 * constructor path rather than the argument passed to invoke.
 */
package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.VFSPath

class MigrationFileSystemListFilesAccessAction : (VFSPath) -> VFSPath {
    private val path: VFSPath

    constructor(path: VFSPath) {
        this.path = path
    }

    override fun invoke(it: VFSPath): VFSPath {
        return MigrationRegistry.strategy.resolvePath(path)
    }
}
