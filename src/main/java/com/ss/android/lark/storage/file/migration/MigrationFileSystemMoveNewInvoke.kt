/*
 * Moves the invoked path to the destination captured at construction through
 * LocalVFSFileFactory.move, returning its success flag.
 */
package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.LocalVFSFileFactory
import com.ss.android.lark.vfs.VFSPath

class MigrationFileSystemMoveNewInvoke : (VFSPath) -> Boolean {
    private val dest: VFSPath

    constructor(dest: VFSPath) {
        this.dest = dest
    }

    override fun invoke(it: VFSPath): Boolean {
        return LocalVFSFileFactory.move(it, dest)
    }
}
