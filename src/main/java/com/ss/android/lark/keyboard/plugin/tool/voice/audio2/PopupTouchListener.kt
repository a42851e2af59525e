/*
 * Touch handler that dismisses the popup when not recording and lets the event pass on. During
 * recording it consumes every event, and a finger lift stops the single-click recording.
 */
package com.ss.android.lark.keyboard.plugin.tool.voice.audio2

import android.view.MotionEvent
import android.view.View
import com.ss.android.lark.log.Log

class PopupTouchListener(private val controller: AudioPluginController) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val isRecording = controller.isRecording()
        Log.i("AudioPluginController", "On touch decor view, isRecording: $isRecording")
        return if (!isRecording) {
            controller.dismissPopup()
            // Returning false leaves the touch unconsumed for other handlers.
            false
        } else {
            if (event?.action == MotionEvent.ACTION_UP) {
                controller.recognizePopup.stopSingleClickRecording()
            }
            true
        }
    }
}
