/*
 * Webinar live top bar contract: show it, enter or leave pure mode, and track whether the camera
 * is muted.
 */
package com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar

import com.ss.android.vc.mvpBase.MvpControl

interface IWebinarLiveTopBarControl : MvpControl {
    fun show()

    fun onEnterPureMode()

    fun onExitPureMode()

    fun updateCameraMuted(muted: Boolean)
}
