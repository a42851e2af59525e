/*
 * Returns the File to read for a VFSPath by treating the local VFS file factory as a
 * VFSFileResolver and calling getReadFile. That cast throws at runtime if the factory does not
 * implement the interface. A PatchProxy check can supply the File before any of this runs.
 */
package com.ss.android.lark.storage.file.migration

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.vfs.MigrationPathExtras
import com.ss.android.lark.vfs.VFSFileResolver
import com.ss.android.lark.vfs.VFSPath

import java.io.File

internal object GetReadFileResolve : (VFSPath) -> File {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(141087)
    }

    override fun invoke(path: VFSPath): File {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(path), this, changeQuickRedirect,
            false, 325395
        )
        if (proxy.isSupported) {
            // The cast throws if a patched result is null or is some other type than File.
            return proxy.result as File
        }
        //second parameter left at its default value
        return (MigrationPathExtras.LocalVFSFileFactory as VFSFileResolver).getReadFile(path)

    }
}
