/*
 * Runnable that logs an ASR timeout, shows an unstable-network toast on the controller's activity
 * and, if the current popup has an edit text, updates its UI as though recognition had finished.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2

import com.norriren.component.universe_design.toast.UDToast
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.popup.abs.AbsAudioPopupViewWithEditText
import com.ss.android.lark.log.Log

class AsrTimeoutTask(private val controller: AudioPluginController) : Runnable {
    override fun run() {
        Log.i("AudioPluginController", "ASR timeout")
        UDToast.show(controller.mActivity, R.string.Lark_IM_AudioMsg_UnstableNetworkTrySendAudio_Toast)
        val popupView = controller.popupView
        (popupView as? AbsAudioPopupViewWithEditText)?.updateUIOnAsrFinish()
    }
}
