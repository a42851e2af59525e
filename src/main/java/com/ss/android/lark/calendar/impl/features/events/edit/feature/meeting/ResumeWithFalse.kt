/*
 * Wraps a suspended coroutine's continuation in a no-argument callback that, when invoked, resumes
 * the coroutine with false through resumeSafely.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.meeting

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.lark.calendar.impl.features.meetingroom.base.extension.resumeSafely
import kotlinx.coroutines.CancellableContinuation

/**
 * Because of "in Boolean", a continuation that expects Boolean or a supertype of it, such as Any,
 * can be passed here.
 */
class ResumeWithFalse(private val continuation: CancellableContinuation<in Boolean>) : () -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(71150)
        }
    }

    override fun invoke() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 136741).isSupported) {
            return
        }
        continuation.resumeSafely(false)
    }
}
