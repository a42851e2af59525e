/*
 * Declares the hide-non-video control's contract, adding nothing to MvpControl.
 */
package com.ss.android.vc.meeting.module.hideNonVideo

import com.ss.android.vc.mvpBase.MvpControl

interface IHideNonVideoControl : MvpControl
