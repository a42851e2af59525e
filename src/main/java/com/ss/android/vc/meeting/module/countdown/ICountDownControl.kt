/*
 * A marker interface over MvpControl that CountDownControl implements.
 */
package com.ss.android.vc.meeting.module.countdown

import com.ss.android.vc.mvpBase.MvpControl

interface ICountDownControl : MvpControl
