/*
 * Control contract for the tips info area: entering and leaving pure mode.
 */
package com.ss.android.vc.meeting.module.tipsinfo.mvp

import com.ss.android.vc.mvpBase.MvpControl

interface ITipsInfoControl : MvpControl {
    fun onEnterPureMode()

    fun onExitPureMode()
}
