/*
 * Names the interpretation control's contract, adding nothing to MvpControl.
 */
package com.ss.android.vc.meeting.module.interpretation.control

import com.ss.android.vc.mvpBase.MvpControl

interface IInterpretationControl : MvpControl
