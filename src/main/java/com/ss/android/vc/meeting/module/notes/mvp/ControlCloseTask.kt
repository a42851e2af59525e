/*
 * A Runnable that fetches the presenter's control listener and calls notifyCloseNotesEvent on it.
 * It does nothing when that listener is null or when PatchProxy.proxy reports the call supported.
 */
package com.ss.android.vc.meeting.module.notes.mvp

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect

class ControlCloseTask internal constructor(private val mPresenter: NotesPresenter) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeRedirect, false, 383784).isSupported) return
        val controlListener = mPresenter._getControlListener()
        controlListener?.notifyCloseNotesEvent()
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(158568)
        }
    }
}
