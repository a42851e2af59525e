/*
 * View mode control contract; it adds nothing to MvpControl.
 */
package com.ss.android.vc.meeting.module.viewmode

import com.ss.android.vc.mvpBase.MvpControl

interface IViewModeControl : MvpControl
