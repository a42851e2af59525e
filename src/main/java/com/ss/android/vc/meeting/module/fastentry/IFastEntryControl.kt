/*
 * A marker interface over MvpControl that FastEntryControl implements.
 */
package com.ss.android.vc.meeting.module.fastentry

import com.ss.android.vc.mvpBase.MvpControl

interface IFastEntryControl : MvpControl
