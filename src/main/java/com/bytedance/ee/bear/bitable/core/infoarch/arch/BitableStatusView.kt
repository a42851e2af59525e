/*
 * A centred text view that stays hidden from construction until showFailed sets the load-failure
 * text and makes it visible; nothing here hides it again.
 */
package com.bytedance.ee.bear.bitable.core.infoarch.arch

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.ss.android.lark.jxlh.R

/** Covers the bitable page's content with the load failure message. */
class BitableStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        // Gone at first, so the content below shows until a failure is reported.
        visibility = GONE
    }

    fun showFailed() {
        setText(R.string.bitable_load_failed, TextView.BufferType.NORMAL)
        visibility = VISIBLE
    }
}
