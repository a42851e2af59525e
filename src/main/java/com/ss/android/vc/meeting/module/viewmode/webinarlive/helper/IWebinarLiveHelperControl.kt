/*
 * Webinar live helper contract with a single call to show it.
 */
package com.ss.android.vc.meeting.module.viewmode.webinarlive.helper

import com.ss.android.vc.mvpBase.MvpControl

interface IWebinarLiveHelperControl : MvpControl {
    fun show()
}
