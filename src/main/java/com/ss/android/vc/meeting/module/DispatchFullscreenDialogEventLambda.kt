/*
 * Turns a FullscreenDialogEvent into a ViewEvent built from its valueA and valueB and dispatches
 * it on the owning VcRootViewControl, so the control can be handed out wherever a
 * (FullscreenDialogEvent) -> Unit callback is expected.
 */
package com.ss.android.vc.meeting.module

import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.meeting.basedialog.fullscreen.FullscreenDialogEvent
import com.ss.android.vc.mvpBase.ViewEvent

class DispatchFullscreenDialogEventLambda internal constructor(private val control: VcRootViewControl) : Function1<FullscreenDialogEvent, Unit> {
    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(155054)
        }
    }

    override fun invoke(event: FullscreenDialogEvent) {
        // If the proxy reports the call as supported, the method returns without dispatching
        // anything.
        if (PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 369768).isSupported) {
            return
        }
        control.dispatchEvent(ViewEvent(event.valueA, event.valueB))
    }
}
