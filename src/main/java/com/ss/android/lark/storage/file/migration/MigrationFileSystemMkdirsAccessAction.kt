/*
 * Before directories are created, hands the constructor path to the registry strategy's onWrite
 * and returns its result; the invoke argument is unused.
 */
package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.VFSPath

class MigrationFileSystemMkdirsAccessAction : (VFSPath) -> VFSPath {
    private val path: VFSPath

    constructor(path: VFSPath) {
        this.path = path
    }

    override fun invoke(it: VFSPath): VFSPath {
        return MigrationRegistry.strategy.onWrite(path)
    }
}
