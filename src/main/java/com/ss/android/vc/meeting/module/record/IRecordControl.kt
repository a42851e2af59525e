/*
 * An MvpControl marker for recording, declaring no members of its own.
 */
package com.ss.android.vc.meeting.module.record

import com.ss.android.vc.mvpBase.MvpControl

interface IRecordControl : MvpControl
