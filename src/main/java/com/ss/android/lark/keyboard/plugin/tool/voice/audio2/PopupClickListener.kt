/*
 * Click handler that ignores clicks during recording and otherwise asks the controller to dismiss
 * the popup.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2

import android.view.View

class PopupClickListener(private val controller: AudioPluginController) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (controller.isRecording()) {
            return
        }
        controller.dismissPopup()
    }
}
