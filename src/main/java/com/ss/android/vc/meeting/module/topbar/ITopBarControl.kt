/*
 * Top bar control contract with one call: handle back for an activity.
 */
package com.ss.android.vc.meeting.module.topbar

import android.app.Activity
import com.ss.android.vc.mvpBase.MvpControl

interface ITopBarControl : MvpControl {
    fun handleBack(activity: Activity?)
}
