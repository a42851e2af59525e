/*
 * Treats a move's source, fixed at construction, as a write through the registry strategy and
 * returns the strategy's path.
 */
package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.VFSPath

class MigrationFileSystemMoveAccessAction : (VFSPath) -> VFSPath {
    private val src: VFSPath

    constructor(src: VFSPath) {
        this.src = src
    }

    override fun invoke(it: VFSPath): VFSPath {
        return MigrationRegistry.strategy.onWrite(src)
    }
}
