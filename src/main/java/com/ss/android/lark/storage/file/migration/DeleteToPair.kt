/*
 * Wraps a VFSPath and maps it with the router's resolveWritePath rather than resolvePath. This is
 * the same router call GetWriteFileToPair makes, and a PatchProxy check runs before it.
 */
package com.ss.android.lark.storage.file.migration

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.vfs.VFSPath

internal class DeleteToPair(private val path: VFSPath) : (VFSPath) -> VFSPath {
    /**
     * The invoke argument reaches only PatchProxy. The router is always given the path captured by
     * the constructor.
     */
    override fun invoke(it: VFSPath): VFSPath {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(it), this, changeQuickRedirect,
            false, 325387
        )
        if (proxy.isSupported) {
            return proxy.result as VFSPath
        }
        return MigrationRegistry.Router.resolveWritePath(path)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141079)
        }
    }
}
