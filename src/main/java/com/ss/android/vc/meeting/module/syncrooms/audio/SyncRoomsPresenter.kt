/*
 * Presenter-side listener contract that receives status text, anchored tips, show and dismiss
 * callbacks, and audio mode updates.
 */
package com.ss.android.vc.meeting.module.syncrooms.audio

import android.view.View
import com.ss.android.vc.meeting.module.callme.CallMeAudioMode
import com.ss.android.vc.mvpBase.IControlListener

interface SyncRoomsPresenter : IControlListener {
    fun showStatus(status: String)
    fun showTip(anchorView: View?, text: String)
    fun onShow()
    fun onDismiss()
    fun updateAudioMode(@CallMeAudioMode mode: Int)
}
