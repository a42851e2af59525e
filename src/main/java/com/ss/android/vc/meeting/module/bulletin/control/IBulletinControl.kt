/*
 * The bulletin control's contract is an MvpControl with no extra methods.
 */
package com.ss.android.vc.meeting.module.bulletin.control

import com.ss.android.vc.mvpBase.MvpControl

interface IBulletinControl : MvpControl
