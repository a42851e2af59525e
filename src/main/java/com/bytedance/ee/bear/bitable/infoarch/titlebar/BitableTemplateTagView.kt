package com.bytedance.ee.bear.bitable.infoarch.titlebar

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The "template" tag of a bitable made from a template. */
class BitableTemplateTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setTemplateTagEnabled(enabled: Boolean) {
        visibility = if (enabled) VISIBLE else GONE
    }
}
