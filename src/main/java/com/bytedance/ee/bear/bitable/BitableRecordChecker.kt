/*
 * Checks whether a document plugin's current URL path contains the record segment.
 */
package com.bytedance.ee.bear.bitable

import com.bytedance.ee.bear.document.DocumentPlugin
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

object BitableRecordChecker {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null
    fun hasRecordUrl(plugin: DocumentPlugin): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(
                plugin
            ), this, quickRedirect, false, 13411
        )
        // A missing host, view model, URL or path yields false rather than throwing.
        return if (proxy.isSupported) proxy.result as Boolean
        else plugin.host?.getViewModel()?.bearUrl?.path?.contains(RECORD)?:false
    }

    private const val RECORD = "record"
}
