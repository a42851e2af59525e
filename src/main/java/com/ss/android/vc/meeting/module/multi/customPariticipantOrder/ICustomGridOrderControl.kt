/*
 * A control type that adds no methods to MvpControl.
 */
package com.ss.android.vc.meeting.module.multi.customPariticipantOrder

import com.ss.android.vc.mvpBase.MvpControl

interface ICustomGridOrderControl : MvpControl
