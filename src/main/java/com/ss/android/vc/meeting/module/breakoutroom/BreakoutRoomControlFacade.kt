/*
 * Gives the breakout room control a facade over the root control and adds nothing of its own.
 */
package com.ss.android.vc.meeting.module.breakoutroom

import com.ss.android.vc.meeting.module.VcRootControl
import com.ss.android.vc.meeting.module.control.MeetingFacade

class BreakoutRoomControlFacade(rootControl: VcRootControl) : MeetingFacade(rootControl)
