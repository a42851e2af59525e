/*
 * The call-me control's contract is an MvpControl that can set the audio mode.
 */
package com.ss.android.vc.meeting.module.callme

import com.ss.android.vc.mvpBase.MvpControl

interface ICallMeControl : MvpControl {
    fun setAudioMode(mode: Int)
}
