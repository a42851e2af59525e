/*
 * A control type that adds no methods to MvpControl.
 */
package com.ss.android.vc.meeting.module.multi.gridwidget.control

import com.ss.android.vc.mvpBase.MvpControl

interface IGridWidgetControl : MvpControl
