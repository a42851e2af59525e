/*
 * Builds a VFS file resolver from the local factory, passing true, each time getDiskManager is
 * called.
 */
package com.bytedance.ee.bear.diskmanager

import com.ss.android.lark.vfs.MigrationPathExtras
import com.ss.android.lark.vfs.VFSFileResolver
import kotlin.jvm.JvmStatic

object DiskManagerHolder {

    @JvmStatic
    fun getDiskManager(): VFSFileResolver = MigrationPathExtras.LocalVFSFileFactory.create(true)
}
