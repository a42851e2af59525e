/*
 * Connects the pure-mode control, view control and router. The enabled query reads the view
 * control's toggle flag, while enter, exit and the availability check are forwarded to the router.
 * Because it implements both the control's child listener and the view dependency interface, it
 * can relay a button click in the view to the router. Each method defers to a PatchProxy redirect
 * when one supports the call.
 */
package com.ss.android.vc.meeting.module.puremode

import android.view.ViewGroup
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.meeting.module.control.MeetingPresenter
import com.ss.android.vc.mvpBase.MvpEvent

/*

* 功能描述：清屏模型控制器
*/

class PureModePresenter(
    private val rootView: ViewGroup,
    control: PureModeControl, viewControl: PureModeViewControl, router: PureModeRouterImpl
) : MeetingPresenter<PureModeControl, PureModeViewControl, PureModeRouterImpl>(control, viewControl, router),
    PureModeStateListener.PureModeChildListener, PureModeViewContract.PureModeViewDependency {

    override fun getTAG(): String {
        return "PureModePresenter"
    }

    override fun isPureModeEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 385593)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Enabled means the button toggle is currently on, not that the mode is allowed; it is
        // false while no view control exists.
        return viewControl?.isPureMode() ?: false
    }

    override fun enterPureMode() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 385591).isSupported) {
            return
        }
        router?.enterPureMode()
    }

    override fun exitPureMode() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 385590).isSupported) {
            return
        }
        router?.exitPureMode()
    }

    override fun isInPureMode(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 385592)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Availability is separate from the enabled flag: the router decides it, and the result is
        // false without a router.
        return router?.isInPureMode() ?: false
    }

    override fun dispatchViewEvent(event: MvpEvent?) {

    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
