/*
 * Captures a VFSPath at construction and, on invoke, resolves that stored path through the
 * router's resolvePath. A PatchProxy check can supply the result first.
 */
package com.ss.android.lark.storage.file.migration

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.vfs.VFSPath

internal class LastModifiedToPair(private val path: VFSPath) : (VFSPath) -> VFSPath {

    /**
     * The argument reaches only PatchProxy. The router call uses the constructor's path, so
     * repeated invokes with different arguments route the same path.
     */
    override fun invoke(it: VFSPath): VFSPath {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(it), this, changeQuickRedirect,
            false, 325405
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
            Covode.recordClassIndex(141097)
        }
    }
}
