/*
 * An MvpControl marker for the status panel, with no members of its own.
 */
package com.ss.android.vc.meeting.module.statuspanel

import com.ss.android.vc.mvpBase.MvpControl

interface IStatusPanelControl : MvpControl
