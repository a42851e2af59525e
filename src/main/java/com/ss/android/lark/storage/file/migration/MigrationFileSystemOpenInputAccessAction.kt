/*
 * Routes an input-stream open through the registry strategy's onRead for the constructor path; the
 * argument passed to invoke is unused.
 */
package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.VFSPath

class MigrationFileSystemOpenInputAccessAction : (VFSPath) -> VFSPath {
    private val path: VFSPath

    constructor(path: VFSPath) {
        this.path = path
    }

    override fun invoke(it: VFSPath): VFSPath {
        return MigrationRegistry.strategy.onRead(path)
    }
}
