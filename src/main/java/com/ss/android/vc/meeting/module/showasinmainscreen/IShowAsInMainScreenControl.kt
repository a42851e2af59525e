/*
 * An MvpControl marker for showing as in the main screen, with no members.
 */
package com.ss.android.vc.meeting.module.showasinmainscreen

import com.ss.android.vc.mvpBase.MvpControl

interface IShowAsInMainScreenControl : MvpControl
