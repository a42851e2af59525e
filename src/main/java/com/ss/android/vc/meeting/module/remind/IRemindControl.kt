/*
 * An MvpControl marker for reminders, with no members of its own.
 */
package com.ss.android.vc.meeting.module.remind

import com.ss.android.vc.mvpBase.MvpControl

interface IRemindControl : MvpControl
