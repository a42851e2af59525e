/*
 * A text view showing a page title at 18 sp, vertically centred. setTitle replaces its text, and
 * null clears it.
 */
package com.bytedance.ee.bear.list.homepage.title

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** The title bar of a list page. */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER_VERTICAL
        textSize = 18f
    }

    fun setTitle(title: CharSequence?) {
        text = title
    }
}
