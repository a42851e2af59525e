/*
 * Names the interaction control's contract, adding nothing to MvpControl.
 */
package com.ss.android.vc.meeting.module.interaction

import com.ss.android.vc.mvpBase.MvpControl

interface IInteractionControl : MvpControl
