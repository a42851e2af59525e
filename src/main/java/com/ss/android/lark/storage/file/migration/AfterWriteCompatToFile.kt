/*
 * Turns a VFSPath into a java.io.File by calling the local VFS file factory's getFile. A
 * PatchProxy check runs first and, when it reports support, its result replaces that call.
 */
package com.ss.android.lark.storage.file.migration

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.vfs.MigrationPathExtras
import com.ss.android.lark.vfs.VFSPath

import java.io.File

internal object AfterWriteCompatToFile : (VFSPath) -> File {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(141075)
    }

    override fun invoke(path: VFSPath): File {
        val proxy: PatchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(path),
                this,
                changeQuickRedirect,
                false,
                325383
            )
        if (proxy.isSupported) {
            // The cast throws if the patched result is null or not a File.
            return proxy.result as File
        }
        return MigrationPathExtras.LocalVFSFileFactory.getFile(path)
    }
}
