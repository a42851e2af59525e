/*
 * Names the layout control's contract, adding nothing to MvpControl.
 */
package com.ss.android.vc.meeting.module.layout

import com.ss.android.vc.mvpBase.MvpControl

interface ILayoutControl : MvpControl
