/*
 * Treats opening a random-access file as a write: the constructor path goes through the registry
 * strategy's onWrite, whatever path invoke receives.
 */
package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.VFSPath

class MigrationFileSystemRandomAccessFileAccessAction : (VFSPath) -> VFSPath {
    private val path: VFSPath

    constructor(path: VFSPath) {
        this.path = path
    }

    override fun invoke(it: VFSPath): VFSPath {
        return MigrationRegistry.strategy.onWrite(path)
    }
}
