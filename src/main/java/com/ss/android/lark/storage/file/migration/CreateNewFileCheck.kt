/*
 * Creates a new file at a VFSPath through the local VFS file factory and returns that call's
 * Boolean. A PatchProxy redirect can answer first and skip the creation entirely.
 */
package com.ss.android.lark.storage.file.migration

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.vfs.MigrationPathExtras
import com.ss.android.lark.vfs.VFSPath

internal object CreateNewFileCheck : (VFSPath) -> Boolean {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(141078)
    }

    override fun invoke(path: VFSPath): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(path), this, changeQuickRedirect,
            false, 325386
        )
        if (proxy.isSupported) {
            // A supported result must be a non-null Boolean, or this cast throws.
            return proxy.result as Boolean
        }
        return MigrationPathExtras.LocalVFSFileFactory.createNewFile(path)
    }
}
