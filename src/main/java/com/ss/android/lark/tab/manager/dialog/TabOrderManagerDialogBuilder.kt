/*
 * Dialog builder for the tab order manager that presets its layout and carries the view model the
 * dialog will use. The init block applies width(1f), bottom gravity, a zero-dp margin and
 * cancel-on-outside-touch before any caller configures the builder.
 */
package com.ss.android.lark.tab.manager.dialog

import android.content.Context
import android.view.Gravity
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.dialog.UDBaseDialogBuilder
import com.ss.android.lark.tab.manager.TabManagerViewModel

class TabOrderManagerDialogBuilder(context: Context) :
    UDBaseDialogBuilder<TabOrderManagerDialogBuilder>(context) {

    var viewModel: TabManagerViewModel? = null
        private set

    init {
        width(1f)
        gravity(Gravity.BOTTOM)
        marginInDp(0)
        cancelOnTouchOutside(true)
    }

    /**
     * The property's setter is private, so this is the only way to set it from outside; it returns
     * the builder for chaining.
     */
    fun setViewModel(viewModel: TabManagerViewModel): TabOrderManagerDialogBuilder {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(viewModel), this, quickRedirect, false, 326267)
        if (proxyResult.isSupported)
            return proxyResult.result as TabOrderManagerDialogBuilder
            
        this.viewModel = viewModel
        return this;
    } 

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141394)
        }
    }
}
