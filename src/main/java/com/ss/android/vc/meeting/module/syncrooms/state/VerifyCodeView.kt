/*
 * An edit text that watches its own edits. Every change clears the callback's error state, and
 * text exactly codeLength long is reported complete with no share code info; showError sets the
 * error state. With no callback set, all of these are silently dropped.
 */
package com.ss.android.vc.meeting.module.syncrooms.state

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.ss.android.vc.meeting.module.syncrooms.SyncRoomsStatusCallback

/** The field the room's share code is typed in: the code completes at its length. */
class VerifyCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    /** Told as the code is typed, cancelled or completed. */
    interface VerifyCodeCallback {
        fun onCodeErrorChanged(isError: Boolean)

        fun onCancel()

        fun onCodeComplete(shareCode: String, info: SyncRoomsStatusCallback.ShareCodeInfo?)
    }

    private var callback: VerifyCodeCallback? = null
    /**
     * Defaults to 6; a new value is only checked on the next edit, not against text already typed.
     */
    var codeLength = 6

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString() ?: return
                callback?.onCodeErrorChanged(false)
                // Equality, not at-least: with length 6, a seventh character still clears the
                // error but reports nothing.
                if (code.length == codeLength) callback?.onCodeComplete(code, null)
            }
        })
    }

    fun setVerifyCodeCallback(callback: VerifyCodeCallback?) {
        this.callback = callback
    }

    /** The code typed was wrong. */
    fun showError() {
        callback?.onCodeErrorChanged(true)
    }
}
