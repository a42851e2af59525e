/*
 * Opens the confirm-all dialog with the flag set to true when it is invoked with a
 * StrangerListState. It passes along the activity given at construction and the state's first
 * thread time.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.page

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.StrangerListState
import com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.action.StrangerActionRequestHelper

class StrangerListVerticalActivityConfirmAllPositive(
    private val activity: StrangerListVerticalActivity
) : Function1<StrangerListState, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(103965)
        }
    }

    override fun invoke(p: StrangerListState) {
        // A supported proxy result returns at once, so the dialog is skipped entirely on that
        // path.
        if (PatchProxy.proxy(arrayOf(p), this, changeQuickRedirect, false, 230235).isSupported) {
            return
        }
        // It mirrors StrangerListVerticalActivityConfirmAllNegative except for the true flag. The
        // state supplies nothing but getFirstThreadTime().
        StrangerActionRequestHelper.showAllConfirmDialog(
            activity, true, p.getFirstThreadTime()
        )
    }
}
