/*
 * Types the RTC control as an MvpControl, with no methods of its own.
 */
package com.ss.android.vc.meeting.bytertc.control

import com.ss.android.vc.mvpBase.MvpControl

interface IByteRtcControl : MvpControl
