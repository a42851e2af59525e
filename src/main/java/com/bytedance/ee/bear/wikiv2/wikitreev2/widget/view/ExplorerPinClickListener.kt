/*
 * Handles a tap on the explorer pin menu item by reporting the opposite of the pin state captured
 * when the menu was built, then closing the menu through the owning ExplorerPinMenu.
 */
package com.bytedance.ee.bear.wikiv2.wikitreev2.widget.view

import android.view.View

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class ExplorerPinClickListener(
    private val host: WikiTreeMorePanel,
    private val current: Boolean,
    private val menu: ExplorerPinMenu
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(29610)
        }
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(
                arrayOf(view), this, changeQuickRedirect, false, 65257
            ).isSupported
        ) {
            return
        }

        // Skipped silently when the panel has no action listener, but the menu is dismissed either
        // way.
        host.actionListener?.onExplorerPinChanged(!current)
        menu.menuController().dismiss()
    }
}
