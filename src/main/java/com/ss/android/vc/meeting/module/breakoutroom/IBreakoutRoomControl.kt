package com.ss.android.vc.meeting.module.breakoutroom

import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.mvpBase.MvpControl

interface IBreakoutRoomControl : MvpControl {
    fun isInBreakoutRoom(): Boolean
    /** Told when the local user's breakout room state changes. */
    interface BreakoutRoomListener

    /** Told of the breakout room requests' results. */
    interface BreakoutRoomCallback

    fun getBreakoutRoomInfo(): VCBreakoutRoomInfo?

    fun isMeetingActive(): Boolean
}
