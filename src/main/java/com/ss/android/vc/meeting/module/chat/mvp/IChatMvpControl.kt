/*
 * The chat MVP control's contract is an MvpControl with no extra methods.
 */
package com.ss.android.vc.meeting.module.chat.mvp

import com.ss.android.vc.mvpBase.MvpControl

interface IChatMvpControl : MvpControl
