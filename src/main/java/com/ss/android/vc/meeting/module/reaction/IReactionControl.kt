/*
 * Reaction control: the restriction check and the pure mode entry and exit hooks.
 */
package com.ss.android.vc.meeting.module.reaction

import com.ss.android.vc.mvpBase.MvpControl

interface IReactionControl : MvpControl {
    fun isRestricted(): Boolean

    fun onEnterPureMode()

    fun onExitPureMode()
}
