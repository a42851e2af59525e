package com.ss.android.lark.storage.file.migration

import com.ss.android.lark.vfs.VFSPath
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The registered file migrations. A path under a root that a [MigrationFileSystem] was installed
 * for goes to the first migration that has a strategy for it; other paths stay as they are.
 */
object MigrationRegistry {
    private val migrations = CopyOnWriteArrayList<IFileMigration>()
    private val roots = CopyOnWriteArrayList<VFSPath>()

    fun registerMigration(migration: IFileMigration) {
        migrations.add(migration)
    }

    fun onInstalled(path: VFSPath) {
        roots.addIfAbsent(path)
    }

    fun resolvePath(path: VFSPath): VFSPath = strategy.resolvePath(path)

    private fun strategyOf(path: VFSPath): MigrationStrategy? {
        val covered = roots.any { path.realPath == it.realPath || path.realPath.startsWith(it.realPath + "/") }
        if (!covered) {
            return null
        }
        return migrations.asSequence().mapNotNull { it.strategyOf(path) }.firstOrNull()
    }

    /** The strategy of each path, as its migration gives it. */
    val strategy: MigrationStrategy = object : MigrationStrategy {
        override fun resolvePath(path: VFSPath): VFSPath = strategyOf(path)?.resolvePath(path) ?: path

        override fun onRead(path: VFSPath): VFSPath = strategyOf(path)?.onRead(path) ?: path

        override fun onWrite(path: VFSPath): VFSPath = strategyOf(path)?.onWrite(path) ?: path
    }

    /** Routes a path for an access, a read or a write. */
    object Router {
        fun resolvePath(path: VFSPath): VFSPath = strategy.resolvePath(path)

        fun resolveReadPath(path: VFSPath): VFSPath = strategy.onRead(path)

        fun resolveWritePath(path: VFSPath): VFSPath = strategy.onWrite(path)
    }
}
