/*
 * Resolves a VFSPath through the router's resolvePath as a single shared function object, after a
 * PatchProxy check.
 */
package com.ss.android.lark.storage.file.migration

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.vfs.VFSPath

internal object IsDirectoryToPair : (VFSPath) -> VFSPath {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        Covode.recordClassIndex(141091)
    }

    override fun invoke(path: VFSPath): VFSPath {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(path),
            this,
            changeQuickRedirect,
            false,
            325399
        )
        if (proxy.isSupported) {
            return proxy.result as VFSPath
        }
        // Unlike the class-based resolvers here, this one routes the argument it receives, so no
        // path is captured beforehand.
        return MigrationRegistry.Router.resolvePath(path)
    }
}
