/*
 * Runnable that hands the tab list captured at construction to the view's updateTabs, deferring
 * the update until something calls run.
 */
package com.ss.android.lark.tab.manager.dialog

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.chat.entity.chat.ChatTab

internal class TabOrderUpdateRunnable(
    private val view: TabOrderManagerView,
    private val tabs: List<ChatTab>
) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, quickRedirect, false, 326275).isSupported) return
        view.updateTabs(tabs)
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141386)
        }
    }
}
