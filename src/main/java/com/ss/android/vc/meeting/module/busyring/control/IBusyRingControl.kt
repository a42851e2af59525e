/*
 * The busy ring control's contract is an MvpControl with no extra methods.
 */
package com.ss.android.vc.meeting.module.busyring.control

import com.ss.android.vc.mvpBase.MvpControl

interface IBusyRingControl : MvpControl
