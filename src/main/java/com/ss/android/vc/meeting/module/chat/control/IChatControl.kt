/*
 * The chat control's contract is an MvpControl with no extra methods.
 */
package com.ss.android.vc.meeting.module.chat.control

import com.ss.android.vc.mvpBase.MvpControl

interface IChatControl : MvpControl
