/*
 * Handles the edit button of the tab order view. When editing is blocked it explains why with a
 * toast; otherwise it toggles the owner between modes 1 and 2.
 */
package com.ss.android.lark.tab.manager.dialog

import android.view.View
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper

internal class TabOrderEditClickListener(
    private val blocked: Boolean,
    private val owner: TabOrderManagerView,
    private val chat: Chat
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any>(view), this, quickRedirect, false, 326284).isSupported) return
        if (blocked) {
            // A frozen chat takes precedence and shows the disbanded-group message; any other
            // block shows the owner-and-admin-only message.
            val text =
                if (chat.isFrozen) UIHelper.getString(R.string.Lark_IM_CantCompleteActionBecauseGrpDisbanded_Toast) else UIHelper.getString(
                    R.string.Lark_IM_Tabs_OnlyOwnerAdminCanManageTabsEnabled_Text
                )
            UDToast.show(owner.context, text)
        } else {
            // The mode is set before enterEditMode or exitEditMode runs, so the new value is
            // already in place; any mode other than 1 falls back to 1, e.g. 2 becomes 1.
            if (owner.mode == 1) {
                owner.mode = 2
                owner.enterEditMode()
            } else {
                owner.mode = 1
                owner.exitEditMode()
            }
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(141389)
        }
    }
}
