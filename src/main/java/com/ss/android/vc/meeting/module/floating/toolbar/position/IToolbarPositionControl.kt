/*
 * A marker interface over MvpControl that ToolbarPositionControl implements.
 */
package com.ss.android.vc.meeting.module.floating.toolbar.position

import com.ss.android.vc.mvpBase.MvpControl

interface IToolbarPositionControl : MvpControl
