/*
 * An image view whose height is its measured width divided by whRatio; setting a new ratio asks
 * for a fresh layout.
 */
package com.bytedance.ee.bear.lark.biz.bitable.recommend.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image view whose height follows its width by the width-to-height ratio. */
class RatioImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var whRatio: Float = 3f / 4f
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // With no width yet, or a ratio of zero or less, it measures normally. Otherwise, a width
        // of 300 and a ratio of 0.75 give a height of 400, truncated to whole pixels.
        if (width > 0 && whRatio > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((width / whRatio).toInt(), MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
