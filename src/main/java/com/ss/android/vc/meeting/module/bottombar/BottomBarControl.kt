package com.ss.android.vc.meeting.module.bottombar

import com.ss.android.vc.mvpBase.MvpControl

interface BottomBarControl : MvpControl {
    fun closeBottomBar()
    fun onEnterPureMode()

    fun onExitPureMode()

    fun isPureMode(): Boolean

    fun updateAudioMuted(muted: Boolean)

    fun updateCameraMuted(muted: Boolean)

    fun isAudioMuted(): Boolean

    fun isCameraMuted(): Boolean
}
