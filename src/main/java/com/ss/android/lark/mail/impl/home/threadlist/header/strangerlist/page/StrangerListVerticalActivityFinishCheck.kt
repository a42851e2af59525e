/*
 * Checks a StrangerListState against the thread id given at construction and dismisses the
 * keyboard on the activity when the list has no threads left or holds only that thread.
 */
package com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.page

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.mail.impl.home.threadlist.header.strangerlist.StrangerListState
import com.ss.android.lark.mail.impl.utils.ClickListener

class StrangerListVerticalActivityFinishCheck(
    private val threadId: String,
    private val activity: StrangerListVerticalActivity
) : Function1<StrangerListState, Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(103972)
        }
    }

    override fun invoke(p: StrangerListState) {
        // A supported proxy result returns before any check is made.
        if (PatchProxy.proxy(arrayOf(p), this, changeQuickRedirect, false, 230247).isSupported) {
            return
        }
        // Only when the list is empty or holds just the given thread
        when (p.getDataCount()) {
            // A count of zero dismisses the keyboard without looking at the thread id.
            0 -> { ClickListener.dismissKeyboard(activity) }
            1 -> {
                // With exactly one entry, the keyboard is dismissed only if that entry's threadId
                // equals the stored id. The safe call makes an empty list compare as null and
                // fail. Counts of two or more match no branch, so they do nothing.
                if (p.dataList.firstOrNull()?.threadId == threadId) {
                    ClickListener.dismissKeyboard(activity)
                }
            }
        }
    }
}
