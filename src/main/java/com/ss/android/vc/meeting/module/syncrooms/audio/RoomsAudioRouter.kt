/*
 * Router that takes a call-me audio mode and sends it to each meeting view registered with the
 * root view control, and opens the settings view. Each view is looked up by class and skipped if
 * getControl returns null, so a view that is not present simply misses the update.
 */
package com.ss.android.vc.meeting.module.syncrooms.audio

import android.app.Activity
import com.bytedance.covode.number.Covode
import com.bytedance.hotfix.PatchProxy
import com.bytedance.hotfix.base.ChangeQuickRedirect
import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.VcRootViewControl
import com.ss.android.vc.meeting.module.bottombar.BottomBarPanelView
import com.ss.android.vc.meeting.module.callme.CallMeAudioMode
import com.ss.android.vc.meeting.module.control.MeetingRouter
import com.ss.android.vc.meeting.module.follow.FollowViewControl
import com.ss.android.vc.meeting.module.gridcontent.GridContentViewControl
import com.ss.android.vc.meeting.module.multi.whiteboard.WhiteboardController
import com.ss.android.vc.meeting.module.receivescreen.ReceiveScreenViewControl
import com.ss.android.vc.meeting.module.setting.SettingViewControl
import com.ss.android.vc.meeting.module.topbar.MeetingTopBarView
import com.ss.android.vc.meeting.module.viewmode.stage.StageViewControl

class RoomsAudioRouter(rootControl: VcRootControl,
                       rootViewControl: VcRootViewControl) : MeetingRouter(rootControl, rootViewControl) {

    fun applyCallMeAudioMode(@CallMeAudioMode mode: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(mode), this, redirector, false, 391114).isSupported) {
            return
        }
        // The bottom bar takes the mode as its panel mode and the top bar through setAudioMode;
        // the other five views take it through updateAudioMode.
        rootViewControl.getControl(BottomBarPanelView::class.java)?.setPanelMode(mode)
        rootViewControl.getControl(MeetingTopBarView::class.java)?.setAudioMode(mode)
        rootViewControl.getControl(FollowViewControl::class.java)?.updateAudioMode(mode)
        rootViewControl.getControl(ReceiveScreenViewControl::class.java)?.updateAudioMode(mode)
        rootViewControl.getControl(GridContentViewControl::class.java)?.updateAudioMode(mode)
        rootViewControl.getControl(WhiteboardController::class.java)?.updateAudioMode(mode)
        rootViewControl.getControl(StageViewControl::class.java)?.updateAudioMode(mode)
    }

    fun applyActivity(activity: Activity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity), this, redirector, false, 391113).isSupported) {
            return
        }
        // Unlike the lookups above, this one passes true as a second argument; the settings view
        // is then shown with the given activity, which may be null.
        rootViewControl.getControl(SettingViewControl::class.java, true)?.show(activity)
    }

    companion object {

        @JvmField
        var redirector: ChangeQuickRedirect? = null

        init {
            Covode.recordClassIndex(160643)
        }
    }
}
