/*
 * Passes app bar offset changes on to the owning MailProfileFragment unless PatchProxy handles the
 * call first.
 */
package com.ss.android.lark.mail.impl.mailprofile

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.google.android.material.appbar.AppBarLayout

class AppBarOffsetListener(private val fragment: MailProfileFragment): AppBarLayout.OnOffsetChangedListener {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(104230)
        }
    }

    /**
     * offset is the vertical offset that AppBarLayout reports; it reaches the fragment unchanged,
     * with the same layout instance, and is not sent when the proxy reports isSupported.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(appBarLayout, offset),
                this,
                quickRedirect,
                false,
                230847
        ).isSupported ?: false
        ) return
        fragment.onAppBarOffsetChanged(appBarLayout, offset)
    }
}
