/*
 * Moves threads between labels: it passes the thread ids, source label, target labels and labels
 * to remove to ChangeMailAction and returns them from its getters. A caller may set a custom toast
 * through setSuccessTip before the action reports success, and getActionType always reports 0.
 */
package com.ss.android.lark.mail.impl.action

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class MoveThreadsAction(
    private val threadIds: List<String>,
    private val fromLabelId: String,
    private val toLabelIds: List<String>,
    private val removeLabelIds: List<String>
) : ChangeMailAction(threadIds, fromLabelId, toLabelIds, removeLabelIds) {
    /**
     * Stays null until setSuccessTip is called.
     */
    private var successTip: String? = null
    override fun getActionType(): Int {
        return 0
    }

    override fun getSuccessTip(): String {
        if (redirector != null) {
            val redirectResult = PatchProxy.proxy(arrayOfNulls(0), this, redirector, false, 224399)
            if (!redirectResult.isSupported) {
                // A null successTip falls back to the base class tip, so calling
                // setSuccessTip(null) restores the default text.
                return successTip ?: super.getSuccessTip()
            } else {
                return redirectResult.result as String
            }
        } else {
            return successTip ?: super.getSuccessTip()
        }
    }

    override fun getFromLabelId(): String {
        return fromLabelId
    }

    override fun getThreadIds(): List<String> {
        return threadIds
    }

    override fun getRemoveLabelIds(): List<String> {
        return removeLabelIds
    }

    override fun getToLabelIds(): List<String> {
        return toLabelIds
    }

    fun setSuccessTip(successTip: String?) {
        this.successTip = successTip
    }

    companion object {
        @JvmField
        var redirector: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(102072)
        }
    }
}
