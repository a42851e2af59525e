/*
 * Routes an output-stream open through the registry strategy's onWrite for the constructor path,
 * ignoring the argument passed to invoke.
 */
package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.VFSPath

class MigrationFileSystemOpenOutputAccessAction : (VFSPath) -> VFSPath {
    private val path: VFSPath

    constructor(path: VFSPath) {
        this.path = path
    }

    override fun invoke(it: VFSPath): VFSPath {
        return MigrationRegistry.strategy.onWrite(path)
    }
}
