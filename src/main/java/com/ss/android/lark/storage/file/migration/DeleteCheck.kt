/*
 * Deletes the file at a VFSPath through the local VFS file factory and returns the factory's
 * Boolean. A PatchProxy redirect can replace the whole call.
 */
package com.ss.android.lark.storage.file.migration

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.vfs.MigrationPathExtras
import com.ss.android.lark.vfs.VFSPath

internal object DeleteCheck : (VFSPath) -> Boolean {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(141081)
    }

    override fun invoke(path: VFSPath): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(path), this, changeQuickRedirect,
            false, 325389
        )
        if (proxy.isSupported) {
            // When the proxy supports the call, nothing is deleted here, and the patched value is
            // returned as the outcome.
            return proxy.result as Boolean
        }
        return MigrationPathExtras.LocalVFSFileFactory.delete(path)
    }
}
