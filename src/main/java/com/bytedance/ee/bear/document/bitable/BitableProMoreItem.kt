package com.bytedance.ee.bear.document.bitable

import android.view.View
import com.bytedance.ee.bear.document.DocumentHost
import com.bytedance.ee.bear.more.protocol3.MoreItem
import com.bytedance.ee.bear.more.protocol3.MorePanel
import com.ss.android.lark.jxlh.R

/**
 * The document panel's item of the base's advanced permissions: on a host that launches the pro
 * page (a base's), it opens the page for the document's token and owner.
 */
class BitableProMoreItem(val pluginHost: DocumentHost) : MoreItem(name = R.string.docs2_bitable_pro_title) {
    private val launcher: BitableProLauncher?
        get() = pluginHost.findPlugin(BitableProLauncher::class.java)

    override fun acts(panel: MorePanel) = launcher != null

    override fun onClick(panel: MorePanel, view: View?) {
        val metadata = pluginHost.getDocumentMetadata()
        launcher?.showBitableProFragment(metadata.token, metadata.ownerId, false, null, null)
        panel.dismiss()
    }
}
