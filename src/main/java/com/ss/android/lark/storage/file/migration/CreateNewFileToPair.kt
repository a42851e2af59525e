/*
 * Holds a VFSPath given at construction. On each invoke, it resolves that stored path with the
 * router's resolvePath, after a PatchProxy check.
 */
package com.ss.android.lark.storage.file.migration

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.vfs.VFSPath

internal class CreateNewFileToPair(private val path: VFSPath) : (VFSPath) -> VFSPath {

    /**
     * The argument is passed only to PatchProxy. The unpatched result depends solely on the
     * constructor's path, so any argument gives the same route.
     */
    override fun invoke(it: VFSPath): VFSPath {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(it), this, changeQuickRedirect,
            false, 325384
        )
        if (proxy.isSupported) {
            return proxy.result as VFSPath
        }
        return MigrationRegistry.Router.resolvePath(path)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141076)
        }
    }
}
