/*
 * Marks the breakout room state control as an MvpControl and adds no methods.
 */
package com.ss.android.vc.meeting.module.breakoutroom.state

import com.ss.android.vc.mvpBase.MvpControl

interface IBreakoutRoomStateControl : MvpControl
