/*
 * A meeting control for pure (clear-screen) mode that answers whether the mode is enabled by
 * delegating to its control listener, typed as PureModeChildListener, which PureModePresenter
 * implements. Its presenter-creation hook does nothing.
 */
package com.ss.android.vc.meeting.module.puremode

import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/*

* 功能描述：清屏状态控制器
*/

class PureModeControl(meetingService: MeetingService, controlFacade: PureModeControlFacade) :
    MeetingControl<PureModeStateListener.PureModeChildListener, PureModeControlFacade>(meetingService, controlFacade),
    PureModeStateListener {

    override fun getTAG(): String {
        return "PureModeControl"
    }

    override fun isPureModeEnabled(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, quickRedirect, false, 385589)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // With no listener attached, the mode is reported as disabled.
        return _getControlListener()?.isPureModeEnabled() ?: false
    }

    override fun onPresenterCreate() {
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }

}
