package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.VFSPath

/** A file migration: the strategy of each path that it moves, null for the others. */
fun interface IFileMigration {
    fun strategyOf(path: VFSPath): MigrationStrategy?
}
