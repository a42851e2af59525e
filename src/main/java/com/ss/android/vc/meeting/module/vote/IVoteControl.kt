/*
 * An MvpControl type for the vote module, declaring no members.
 */
package com.ss.android.vc.meeting.module.vote

import com.ss.android.vc.mvpBase.MvpControl

interface IVoteControl : MvpControl
