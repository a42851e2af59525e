/*
 * Picks the document screen's layout and fragment class from BitableCoreSwitch: the bitable
 * versions when it is enabled, otherwise the default ones. A patch supplied through PatchProxy can
 * override either method before the switch is read.
 */
package com.bytedance.ee.bear.bitable

import com.bytedance.ee.bear.bitable.core.BitableCoreSwitch
import com.bytedance.ee.bear.bitable.core.BitableDocumentFragment
import com.bytedance.ee.bear.document.DocumentFragment
import com.bytedance.ee.bear.document.DefaultDocumentFragment
import com.bytedance.ee.bear.document.bitable.DocumentBitableFactory
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.jxlh.R

class DocumentBitableProvider : DocumentBitableFactory {
    override fun getLayoutId(): Int {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 13409)
        return if (proxy.isSupported) proxy.result as Int
        else if (BitableCoreSwitch.isEnabled()) R.layout.bitable_document_fragment
        else R.layout.document_fragment
    }

    override fun getFragmentClass(): Class<out DocumentFragment> {
        val proxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 13410)
        // Both methods read the same switch, so a layout and fragment class fetched together match
        // unless the switch changes between the two calls.
        return if (proxy.isSupported) proxy.result as Class<out DocumentFragment>
        else if (BitableCoreSwitch.isEnabled()) BitableDocumentFragment::class.java
        else DefaultDocumentFragment::class.java
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
