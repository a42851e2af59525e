/*
 * Status bar control contract, adding nothing to the base MvpControl.
 */
package com.ss.android.vc.meeting.module.topbar.statusbar

import com.ss.android.vc.mvpBase.MvpControl

interface IStatusBarControl : MvpControl
