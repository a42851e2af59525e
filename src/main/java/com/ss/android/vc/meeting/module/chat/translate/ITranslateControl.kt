/*
 * The translate control's contract is an MvpControl with no extra methods.
 */
package com.ss.android.vc.meeting.module.chat.translate

import com.ss.android.vc.mvpBase.MvpControl

interface ITranslateControl : MvpControl
