/*
 * Names the hint control's contract; it adds no members to MvpControl.
 */
package com.ss.android.vc.meeting.module.hint

import com.ss.android.vc.mvpBase.MvpControl

interface IHintControl : MvpControl
