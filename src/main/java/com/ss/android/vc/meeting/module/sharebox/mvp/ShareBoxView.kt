/*
 * An MvpControl marker that ShareBoxControl implements; it declares no members.
 */
package com.ss.android.vc.meeting.module.sharebox.mvp

import com.ss.android.vc.mvpBase.MvpControl

interface ShareBoxView : MvpControl
