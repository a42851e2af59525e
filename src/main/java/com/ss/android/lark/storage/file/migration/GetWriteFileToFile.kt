/*
 * Maps a VFSPath to a File using the local VFS file factory's getWriteFile. A PatchProxy redirect
 * can return its own File instead.
 */
package com.ss.android.lark.storage.file.migration

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.vfs.MigrationPathExtras
import com.ss.android.lark.vfs.VFSPath

import java.io.File

internal object GetWriteFileToFile : (VFSPath) -> File {
    /**
     * This static field, held by the object, is the redirect handed to every PatchProxy.proxy call
     * made here.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(141090)
    }

    override fun invoke(path: VFSPath): File {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(path),
            this,
            changeQuickRedirect,
            false,
            325398
        )
        if (proxy.isSupported) {
            // A supported result bypasses getWriteFile, and it must be a non-null File for this
            // cast.
            return proxy.result as File
        }
        return MigrationPathExtras.LocalVFSFileFactory.getWriteFile(path)
    }
}
