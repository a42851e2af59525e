package com.ss.android.vc.meeting.module.bottombar

import com.ss.android.vc.mvpBase.IControlListener
import com.ss.android.vc.mvpBase.MvpControl

interface BottomBarControl : MvpControl {
    /** The bar's presenter: told of the mic and camera state the page pushes, so the bar shows it. */
    interface Listener : IControlListener {
        fun onAudioMutedChanged(muted: Boolean)

        fun onCameraMutedChanged(muted: Boolean)
    }

    fun closeBottomBar()
    fun onEnterPureMode()

    fun onExitPureMode()

    fun isPureMode(): Boolean

    fun updateAudioMuted(muted: Boolean)

    fun updateCameraMuted(muted: Boolean)

    fun isAudioMuted(): Boolean

    fun isCameraMuted(): Boolean
}
