/*
 * Reports whether a VFSPath is a regular file via the local VFS file factory's isFile. A
 * PatchProxy redirect can answer in its place.
 */
package com.ss.android.lark.storage.file.migration

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.vfs.MigrationPathExtras
import com.ss.android.lark.vfs.VFSPath

internal object IsFileCheck : (VFSPath) -> Boolean {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    init {
        // Runs once when the object is first initialized, recording the class with Covode under
        // its fixed index.
        Covode.recordClassIndex(141096)
    }

    override fun invoke(path: VFSPath): Boolean {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(path),
            this,
            changeQuickRedirect,
            false,
            325404
        )
        if (proxy.isSupported) {
            // A supported proxy result skips isFile, and the cast throws unless that result is a
            // non-null Boolean.
            return proxy.result as Boolean
        }
        return MigrationPathExtras.LocalVFSFileFactory.isFile(path)
    }
}
