/*
 * The cellular enhancement control's contract is an MvpControl with no extra methods.
 */
package com.ss.android.vc.meeting.module.cellularenhance

import com.ss.android.vc.mvpBase.MvpControl

interface ICellularEnhanceControl : MvpControl
