/*
 * Keeps a VFSPath from construction and, when invoked, resolves it with the router's
 * resolveWritePath. DeleteToPair uses the same router call, and a PatchProxy check comes first.
 */
package com.ss.android.lark.storage.file.migration

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.vfs.VFSPath

internal class GetWriteFileToPair(private val path: VFSPath) : (VFSPath) -> VFSPath {

    /**
     * Only PatchProxy sees the argument. The unpatched result is fixed by the stored path for the
     * life of the instance.
     */
    override fun invoke(it: VFSPath): VFSPath {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(it), this, changeQuickRedirect,
            false, 325396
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
            Covode.recordClassIndex(141088)
        }
    }
}
