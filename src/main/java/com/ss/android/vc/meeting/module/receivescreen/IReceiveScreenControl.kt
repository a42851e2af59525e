/*
 * An MvpControl marker for the received screen, declaring no members.
 */
package com.ss.android.vc.meeting.module.receivescreen

import com.ss.android.vc.mvpBase.MvpControl

interface IReceiveScreenControl : MvpControl
