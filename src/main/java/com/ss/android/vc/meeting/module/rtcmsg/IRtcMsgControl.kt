/*
 * An MvpControl marker for RTC messages, declaring no members.
 */
package com.ss.android.vc.meeting.module.rtcmsg

import com.ss.android.vc.mvpBase.MvpControl

interface IRtcMsgControl : MvpControl
