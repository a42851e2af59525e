/*
 * Maps a VFSPath to another VFSPath through the migration router's resolvePath. A PatchProxy check
 * can return its own VFSPath before the router is reached.
 */
package com.ss.android.lark.storage.file.migration

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.vfs.VFSPath

internal object AfterWriteCompatToPair : (VFSPath) -> VFSPath {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(141073)
    }

    override fun invoke(path: VFSPath): VFSPath {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(path), this, changeQuickRedirect,
            false, 325381
        )
        if (proxy.isSupported) {
            return proxy.result as VFSPath
        }
        // Reached only when the proxy reports no support. The router then receives the same path
        // that was given to invoke.
        return MigrationRegistry.Router.resolvePath(path)
    }
}
