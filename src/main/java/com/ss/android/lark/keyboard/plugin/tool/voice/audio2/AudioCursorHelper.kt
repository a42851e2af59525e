package com.ss.android.lark.keyboard.plugin.tool.voice.audio2

import android.widget.EditText
import com.norriren.framework.callback.UICallbackExecutor
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.AudioViewUtils
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.utils.SpannableStringUtils
import com.ss.android.lark.keyboard.plugin.tool.voice.audio2.widget.CursorSpan
import com.ss.android.lark.log.Log
import com.ss.android.lark.utils.UIHelper
import java.util.Timer
import java.util.TimerTask

class AudioCursorHelper(
    private val viewModel: AudioViewModel,
    private val editText: EditText
) {

    /**
     * Holds the only live timer; queued ticks from a replaced or cancelled timer are ignored by
     * the identity check in startFlash.
     */
    private var flashTimer: Timer? = null
    private var cursorShown = false
    private val cursorSpan by lazy { CursorSpan(UIHelper.dp2px(22F)) }

    private fun getCursorView(): CursorSpan {
        return cursorSpan
    }

    private fun startFlash() {
        Log.i(TAG, "startFlash")
        // Cancels any earlier timer first, so at most one flashing loop runs.
        stopFlash()
        flashTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // The tick runs on the timer thread and is posted to the UI executor; by the
                    // time it runs, stopFlash may have cleared or replaced flashTimer, and the
                    // check then drops it.
                    UICallbackExecutor.execute(Runnable { if (flashTimer === this@apply) updateCursor() })
                }
            }, 500, 500)
        }
    }

    private fun stopFlash() {
        flashTimer?.apply {
            Log.i(TAG, "stopFlash")
            cancel()
            purge()
        }
        flashTimer = null
    }

    private fun showCursor(): Boolean {
        if (cursorShown) {
            Log.w(TAG, "showCursor / Value error: mIsCursorShown is true")
            return false
        } else if (shouldNotShowCursor()) {
            return false
        }
        val text = editText.text
        var start: Int = editText.selectionEnd
        // A negative selectionEnd means no selection, so the cursor goes at the end of the text.
        if (start < 0) {
            start = text.length
        }
        val resultSpan = SpannableStringUtils.setSpanWithZwsp(text, start, getCursorView())
        AudioViewUtils.setText(editText, resultSpan)
        cursorShown = true
        return true
    }

    private fun shouldNotShowCursor(): Boolean {
        if (viewModel.isAudioPanelShow.value != true) {
            return true
        }
        val text = editText.text
        if (text.isEmpty()) {
            Log.i(TAG, "notShowCursor / text is empty")
            return true
        }
        if (editText.text.length == 1 && editText.text[0] == '@') {
            Log.i(TAG, "notShowCursor / select text is @")
            return true
        }
        val selectionEnd = editText.selectionEnd
        // For example, with text "hi @" and selectionEnd 4, text[3] is '@', so no cursor is drawn
        // next to an @ being typed.
        if ((selectionEnd > 0) && (editText.text[selectionEnd - 1] == '@')) {
            Log.i(TAG, "notShowCursor / select text is @")
            return true
        }
        return false
    }

    fun showCursorIfNeed() {
        Log.i(TAG, "showCursorIfNeed")
        if (showCursor()) {
            editText.isCursorVisible = false
            startFlash()
        }
    }

    fun removeCursorIfNeed() {
        Log.i(TAG, "removeCursorIfNeed")
        stopFlash()
        hideCursor(true)
        editText.isCursorVisible = true
    }

    private fun hideCursor(needHold: Boolean) {
        if (!cursorShown) {
            return
        }
        val removeResult =
            SpannableStringUtils.removeDrawableSpans(editText.text, getCursorView().drawable, needHold)
        if (!removeResult) {
            Log.e(TAG, "hideCursor / Value error: mIsCursorShown is true, but no cursor found")
        }
        // Cleared even when no span was found, so the next tick tries to show the cursor again.
        cursorShown = false
    }

    // Toggles the fake cursor on each flash tick
    fun updateCursor() {
        if (cursorShown) {
            hideCursor(false)
        } else if (!showCursor()) {
            removeCursorIfNeed()
        }
    }

    companion object {
        private const val TAG = "AudioCursorHelper"
    }
}
