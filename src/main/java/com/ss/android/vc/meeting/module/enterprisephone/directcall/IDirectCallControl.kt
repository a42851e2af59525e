/*
 * A marker interface over MvpControl that DirectCallControl implements.
 */
package com.ss.android.vc.meeting.module.enterprisephone.directcall

import com.ss.android.vc.mvpBase.MvpControl

interface IDirectCallControl : MvpControl
