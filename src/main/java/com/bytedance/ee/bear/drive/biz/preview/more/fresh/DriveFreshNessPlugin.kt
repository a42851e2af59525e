/*
 * Keeps a Drive preview's file meta info current when the document's freshness changes. On attach,
 * the plugin registers itself with the Koin-provided IMore service as a freshness listener under
 * the file token. On detach, it removes itself under the token read at that moment. Each freshness
 * callback has MetaInfoViewModel refetch meta info for the same token.
 */
package com.bytedance.ee.bear.drive.biz.preview.more.fresh

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.drive.biz.extra_info.meta.MetaInfoViewModel
import com.bytedance.ee.bear.drive.common.util.DrivePluginUtils
import com.bytedance.ee.bear.drive.core.AbsDrivePlugin
import com.bytedance.ee.bear.more.IMore
import com.bytedance.ee.bear.more.freshness.DocFreshNessListener
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import org.koin.java.KoinJavaComponent

class DriveFreshNessPlugin : AbsDrivePlugin(), DocFreshNessListener {

    companion object {
        /**
         * This field is shared by every PatchProxy.proxy call in the class, and each call passes
         * its own numeric method id.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(18376)
        }
    }

    override fun getRetryToken(): String {
        return ""
    }

    override fun onAttachPreview() {
        // A registered hotfix patch takes over the method when supported.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33384).isSupported) {
            return
        }
        super.onAttachPreview()
        // The listener is keyed by the file token, so it gets only changes for the file this
        // plugin previews.
        KoinJavaComponent.get(IMore::class.java).addDocFreshNessListener(DrivePluginUtils.getFileToken(this), this)
    }

    override fun onDetachPreview() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33386).isSupported) {
            return
        }
        super.onDetachPreview()
        // Removal finds the listener only if getFileToken returns the same token it returned in
        // onAttachPreview.
        KoinJavaComponent.get(IMore::class.java).removeDocFreshNessListener(DrivePluginUtils.getFileToken(this), this)
    }

    override fun onDocFreshNessChange() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 33385).isSupported) {
            return
        }
        // The refetch goes through the view model, so the plugin keeps no meta info of its own.
        viewModel(MetaInfoViewModel::class.java).fetchMetaInfo(DrivePluginUtils.getFileToken(this))
    }
}
