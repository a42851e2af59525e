package com.ss.android.vc.meeting.module

/** The breakout room the local user sits in. */
interface VCBreakoutRoomInfo {
    fun getBreakoutRoomId(): String?
}
