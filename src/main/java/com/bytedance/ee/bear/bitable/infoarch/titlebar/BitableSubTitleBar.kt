package com.bytedance.ee.bear.bitable.infoarch.titlebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.abs

/** The page's subtitle, shown in a bar once the header has scrolled past the anchor's top. */
class BitableSubTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun setSubTitle(subTitle: String?) {
        text = subTitle
    }

    fun onOffsetChanged(verticalOffset: Int, anchor: View) {
        visibility = if (!text.isNullOrEmpty() && verticalOffset < 0 && abs(verticalOffset) >= anchor.top) View.VISIBLE else View.GONE
    }
}
