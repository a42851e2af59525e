/*
 * Answers whether a VFSPath exists by asking the local VFS file factory. A PatchProxy redirect
 * gets the chance to answer instead.
 */
package com.ss.android.lark.storage.file.migration

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.vfs.MigrationPathExtras
import com.ss.android.lark.vfs.VFSPath

internal object ExistsCheck : (VFSPath) -> Boolean {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(141084)
    }

    /**
     * Each call queries the factory afresh, and no result is cached in this object.
     */
    override fun invoke(path: VFSPath): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(path), this, changeQuickRedirect,
            false, 325392
        )
        if (proxy.isSupported) {
            // A patched answer is returned without touching the factory, and it must be a non-null
            // Boolean.
            return proxy.result as Boolean
        }
        return MigrationPathExtras.LocalVFSFileFactory.exists(path)
    }
}
