/*
 * Captures a VFSPath at construction and resolves it through the router's resolvePath on every
 * invoke. If PatchProxy supports the call, it supplies a VFSPath first.
 */
package com.ss.android.lark.storage.file.migration

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.vfs.VFSPath

internal class ExistsToPair(private val path: VFSPath) : (VFSPath) -> VFSPath {
    /**
     * Whatever is passed in goes only to PatchProxy. The unpatched route always comes from the
     * stored constructor value.
     */
    override fun invoke(it: VFSPath): VFSPath {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(it), this, changeQuickRedirect,
            false, 325390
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
            Covode.recordClassIndex(141082)
        }
    }
}
