/*
 * Turns an ImmersedState into a ViewEventTriple and dispatches it on the owning VcRootViewControl,
 * so the control can be passed wherever an (ImmersedState) -> Unit callback is expected.
 */
package com.ss.android.vc.meeting.module

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.framework.ui.immersed.ImmersedState
import com.ss.android.vc.mvpBase.ViewEventTriple

class DispatchImmersedStateLambda internal constructor(private val control: VcRootViewControl) : Function1<ImmersedState, Unit> {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(155055)
        }
    }

    override fun invoke(state: ImmersedState) {
        if (PatchProxy.proxy(arrayOf<Any>(state), this, changeQuickRedirect, false, 369769).isSupported) {
            return
        }
        // The triple keeps the state's first, second and third components in that order.
        control.dispatchEvent(ViewEventTriple(state.first, state.second, state.third))
    }
}
