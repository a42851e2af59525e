/*
 * A title bar image action built on the given drawable that, when performed, calls
 * onTitlebarActionClick on the owning MailProfileFragment.
 */
package com.ss.android.lark.mail.impl.mailprofile

import android.graphics.drawable.Drawable
import android.view.View

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.ui.IActionTitlebar

class TitlebarActionHandler(drawable: Drawable, private val fragment: MailProfileFragment): IActionTitlebar.ImageAction(drawable) {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(104214)
        }
    }

    /**
     * The view is passed only to the proxy. The fragment callback takes no arguments and is
     * skipped when the proxy handles the call.
     */
    override fun performAction(view: View) {
        if (PatchProxy.proxy(
                arrayOf<Any>(view),
                this,
                quickRedirect,
                false,
                230827
        ).isSupported ?: false
        ) return
        fragment.onTitlebarActionClick()
    }
}
