/*
 * Reports whether a VFSPath is a directory using the local VFS file factory's isDirectory. A
 * PatchProxy redirect can supply the Boolean instead.
 */
package com.ss.android.lark.storage.file.migration

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.vfs.MigrationPathExtras
import com.ss.android.lark.vfs.VFSPath

internal object IsDirectoryCheck : (VFSPath) -> Boolean {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(141093)
    }

    override fun invoke(path: VFSPath): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(path),
            this,
            changeQuickRedirect,
            false,
            325401
        )
        if (proxy.isSupported) {
            // Reached only when the proxy supports the call. The factory is then not queried, and
            // the patched value must be a Boolean.
            return proxy.result as Boolean
        }
        return MigrationPathExtras.LocalVFSFileFactory.isDirectory(path)
    }
}
