/*
 * Control contract that shows status text, tips anchored to a view, and the audio mode with a
 * switch-click flag.
 */
package com.ss.android.vc.meeting.module.syncrooms.audio

import android.view.View
import com.ss.android.vc.meeting.module.callme.CallMeAudioMode
import com.ss.android.vc.mvpBase.MvpControl

interface SyncRoomsView : MvpControl {
    fun showStatus(status:String)
    fun showTip(anchorView: View?, text: String)
    fun showAudioMode(@CallMeAudioMode mode: Int, switchClick: Boolean)
}
