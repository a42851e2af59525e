/*
 * Maps a listing request to the registry strategy's resolvePath for the path fixed at
 * construction; the argument passed to invoke is ignored.
 */
package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.VFSPath

class MigrationFileSystemListAccessAction : (VFSPath) -> VFSPath {
    private val path: VFSPath

    constructor(path: VFSPath) {
        this.path = path
    }

    override fun invoke(it: VFSPath): VFSPath {
        return MigrationRegistry.strategy.resolvePath(path)
    }
}
