/*
 * Tracks the local user's breakout room by holding its info, where a non-null value means the user
 * is in a room and null means the main meeting.
 */
package com.ss.android.vc.meeting.module.breakoutroom

import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.control.MeetingControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.mvpBase.IControlListener

class BreakoutRoomControl(meetingService: MeetingService, controlFacade: BreakoutRoomControlFacade) :
    MeetingControl<IControlListener, BreakoutRoomControlFacade>(meetingService, controlFacade), IBreakoutRoomControl {
    /**
     * This and isMeetingActive are exact opposites, both read from the same field.
     */
    override fun isInBreakoutRoom(): Boolean = breakoutRoomInfo != null
    /**
     * Volatile, so a value set on one thread is seen by readers on other threads.
     */
    @Volatile
    private var breakoutRoomInfo: VCBreakoutRoomInfo? = null

    override fun getBreakoutRoomInfo(): VCBreakoutRoomInfo? = breakoutRoomInfo

    fun setBreakoutRoomInfo(info: VCBreakoutRoomInfo?) {
        breakoutRoomInfo = info
    }

    /** The main meeting is active while the user is not in a breakout room. */
    override fun isMeetingActive(): Boolean = breakoutRoomInfo == null
}
