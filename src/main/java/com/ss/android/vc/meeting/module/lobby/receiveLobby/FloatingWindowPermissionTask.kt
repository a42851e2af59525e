/*
 * Checks whether a floating bubble may be shown, then acts on the Boolean result. When permission
 * is granted, it records a floating-window event for the lobby. It then enters the floating window
 * either by starting the shadow activity or by notifying the view dependency and finishing the
 * host activity. Both paths set enteredFloatingWindow to true. When permission is denied, it shows
 * a permission dialog, but only while the host activity is still valid.
 */
package com.ss.android.vc.meeting.module.lobby.receiveLobby

import com.ss.android.floatbubble.FloatBubblePermissionUtils
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper
import com.ss.android.vc.common.utils.BaseAsyncTask
import com.ss.android.vc.common.utils.DialogUtils
import com.ss.android.vc.common.utils.ViewUtils
import com.ss.android.vc.dependency.AppContextProvider
import com.ss.android.vc.dependency.DependencyHolder
import com.ss.android.vc.meeting.module.base.MeetingShadowActivity
import com.ss.android.vc.meeting.module.multi.ByteRTCMeetingActivity
import com.ss.android.vc.statistics.event2.VcEventTracker

class FloatingWindowPermissionTask(private val group: SecretGroup) : BaseAsyncTask() {
    override fun compute(): Any? {
        return canShowFloatBubble()
    }

    /**
     * Checks permission against the host activity's application context. When the host or its
     * activity is missing, that context is null.
     */
    fun canShowFloatBubble(): Boolean {
        val ref = group.meetingViewHost
        return FloatBubblePermissionUtils.hasPermission(ref?.activity?.applicationContext)
    }

    override fun onResult(obj: Any?) {
        // compute always returns a Boolean, so this cast reads back the value that
        // canShowFloatBubble produced.
        handleFloatResult(obj as Boolean)
    }

    fun handleFloatResult(canShow: Boolean) {
        super.onResult(canShow)
        if (canShow) {
            VcEventTracker.trackFloatingWindow("lobby")
            // The view dependency is cast to EasterEggPlayer.ViewDependency. A missing dependency
            // or a false answer sends control to the finish path.
            if ((group.viewDependency as EasterEggPlayer.ViewDependency?)?.shouldUseShadowActivity() == true) {
                MeetingShadowActivity.start(
                    AppContextProvider.getAppContext(),
                    false,
                    group.meetingViewHost?.activity as? ByteRTCMeetingActivity
                )
                group.enteredFloatingWindow = true
            } else {
                (group.viewDependency as EasterEggPlayer.ViewDependency?)?.onEnterFloatingWindow()
                // The flag is set before finish() is called, so it is already true once the
                // activity starts finishing.
                group.enteredFloatingWindow = true
                group.meetingViewHost?.activity?.finish()
            }
        } else {
            // The dialog needs a live activity context. The null check adds to the validity check.
            if (ViewUtils.isActivityValid(group.meetingViewHost?.activity) && group.meetingViewHost?.activity != null) {
                // The app name is put in place of the appName placeholder in the popup message.
                DialogUtils.showDialog(group.meetingViewHost?.context,
                    R.string.View_N_FloatingWindowPermission,
                    1,
                    UIHelper.mustacheFormat(
                        R.string.View_G_PopupPermission,
                        "appName",
                        DependencyHolder.getAppDependency().getAppName()
                    ),
                    R.string.View_G_CancelButton,
                    R.string.View_G_ConfirmButton,
                    false,
                    false)
            }
        }
    }
}
