/*
 * Describes the popup window that hosts an AbsAudioPopupView: listeners, showing state, padding,
 * attaching and dismissal. createPopup returns an AudioPopupView built from the activity and the
 * controller.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup.abs

import android.app.Activity
import android.view.View

import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.AudioPluginController
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup.AudioPopupView

interface AudioPopup {
    /**
     * The setters return AudioPopup? so that calls can be chained.
     */
    fun setClickListener(clickListener: View.OnClickListener?): AudioPopup?
    fun setTouchListener(touchListener: View.OnTouchListener?): AudioPopup?
    val isShowing: Boolean
    fun setPaddingValues(paddingLeft: Int, paddingTop: Int, paddingRight: Int)
    fun attachPopup(popupView: AbsAudioPopupView)
    fun dismiss()

    companion object {
        fun createPopup(activity: Activity, controller: AudioPluginController): AudioPopup {
            return AudioPopupView(activity, controller)
        }
    }
}
