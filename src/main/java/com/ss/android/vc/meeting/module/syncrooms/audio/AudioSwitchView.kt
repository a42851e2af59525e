/*
 * View contract for showing the audio switch state, audio mode and dialog.
 */
package com.ss.android.vc.meeting.module.syncrooms.audio

import com.ss.android.vc.mvpBase.MvpView

interface AudioSwitchView : MvpView {
    fun showSwitch(isChecked: Boolean)
    fun showAudioMode(audioMode: Int)
    fun onSwitchChanged()
    fun showDialog()
}
