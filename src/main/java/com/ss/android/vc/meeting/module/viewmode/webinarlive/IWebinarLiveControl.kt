/*
 * Webinar live control contract with a single call to show it.
 */
package com.ss.android.vc.meeting.module.viewmode.webinarlive

import com.ss.android.vc.mvpBase.MvpControl

interface IWebinarLiveControl : MvpControl {
    fun show()
}
