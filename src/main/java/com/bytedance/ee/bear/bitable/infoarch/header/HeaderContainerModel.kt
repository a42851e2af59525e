/*
 * Carries the header's icon, main title, subtitle and table icon for
 * BitableHeaderContainer.setData, which replaces an icon with no url by a default drawable.
 * toString leaves out tableIcon and returns the PatchProxy.proxy result instead when the proxy
 * reports isSupported.
 */
package com.bytedance.ee.bear.bitable.infoarch.header

import com.bytedance.covode.number.Covode
import com.bytedance.ee.bear.bitable.panel.Icon
import com.bytedance.ee.util.io.NonProguard
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.PatchProxyResult
import com.bytedance.hotfix.base.ChangeQuickRedirect

class HeaderContainerModel : NonProguard {
    /**
     * In setData, an icon with a non-empty url gets its placeholderRes overwritten.
     */
    var icon: Icon? = null
    var mainTitle: String? = null
    var subTitle: String? = null
    var tableIcon: Icon? = null

    companion object {
        init {
            Covode.recordClassIndex(13094)
        }

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 19414)
        if (result.isSupported) {
            return result.result as String
        }
        return "HeaderData(icon=" + icon +
                ", mainTitle=" + mainTitle +
                ", subTitle=" + subTitle + ")"
    }
}
