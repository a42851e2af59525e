/*
 * Stage control contract; it adds nothing to MvpControl.
 */
package com.ss.android.vc.meeting.module.viewmode.stage

import com.ss.android.vc.mvpBase.MvpControl

interface IStageControl : MvpControl
