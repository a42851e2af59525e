/*
 * View mode state control contract, with no members beyond MvpControl.
 */
package com.ss.android.vc.meeting.module.viewmode.state

import com.ss.android.vc.mvpBase.MvpControl

interface IViewModeStateControl : MvpControl
