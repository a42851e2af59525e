/*
 * Stores a VFSPath and, on invoke, maps it with the router's resolveReadPath. ExistsToPair and the
 * other lookup wrappers call resolvePath instead. A PatchProxy check can return a VFSPath first.
 */
package com.ss.android.lark.storage.file.migration

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.vfs.VFSPath

internal class GetReadFileToPair(private val path: VFSPath) : (VFSPath) -> VFSPath {
    /**
     * The argument feeds only PatchProxy. The router is always handed the constructor's path.
     */
    override fun invoke(it: VFSPath): VFSPath {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(it), this, changeQuickRedirect,
            false, 325393
        )
        if (proxy.isSupported) {
            return proxy.result as VFSPath
        }
        return MigrationRegistry.Router.resolveReadPath(path)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141085)
        }
    }
}
