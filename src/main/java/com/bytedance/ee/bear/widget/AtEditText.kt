package com.bytedance.ee.bear.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The text box that holds mentions: a mention is inserted at the cursor or replaces a text. */
class AtEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    fun insert(text: CharSequence) {
        val at = selectionStart.coerceAtLeast(0)
        editableText.insert(at, text)
    }

    fun replace(old: String, text: CharSequence): Boolean {
        val at = editableText.indexOf(old)
        if (at < 0) return false
        editableText.replace(at, at + old.length, text)
        return true
    }
}
