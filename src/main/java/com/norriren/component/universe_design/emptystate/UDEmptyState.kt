/*
 * A vertical, centred layout holding a fixed 100 dp square image with the description text 12 dp
 * below it. Both child views are created and added in init, so the setters only change their
 * content.
 */
package com.norriren.component.universe_design.emptystate

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.jxlh.R
import com.ss.android.lark.utils.UIHelper

/** The design system's empty state: an illustration above a description, centred. */
class UDEmptyState @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val imageView = ImageView(context)
    private val descView = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // 100 dp square whatever the drawable's own size; UIHelper.dp2px converts to pixels.
        addView(imageView, LayoutParams(UIHelper.dp2px(100f), UIHelper.dp2px(100f)))
        descView.gravity = Gravity.CENTER
        // Context.getColor needs API 23 or later.
        descView.setTextColor(context.getColor(R.color.text_placeholder))
        addView(descView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = UIHelper.dp2px(12f) })
    }

    fun setImageRes(resId: Int) {
        imageView.setImageResource(resId)
    }

    fun setDesc(desc: CharSequence?) {
        descView.text = desc
    }

    /**
     * Never null: after setDesc(null), TextView reports an empty text.
     */
    fun getDesc(): CharSequence = descView.text
}
