/*
 * Stacks a description text above one button, centred in a vertical layout. The description's text
 * and the button's click listener are set from outside, and the button itself is exposed for
 * further changes.
 */
package com.bytedance.ee.bear.widgets.universedesign

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.jxlh.R

/**
 * An empty state: a description and a primary button.
 */
class SpaceEmptyState @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val desc = TextView(context)
    private val primary = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // The button shows the retry string unless a caller changes it through getPrimaryButton.
        primary.setText(R.string.Bitable_Common_ButtonRetry)
        addView(desc)
        addView(primary)
    }

    fun setDesc(text: CharSequence?) {
        desc.text = text
    }

    /**
     * Returns whatever the description holds at the moment, including text set by the last setDesc
     * call.
     */
    fun getDesc(): CharSequence = desc.text

    fun setPrimaryClickListener(listener: OnClickListener?) {
        primary.setOnClickListener(listener)
    }

    fun getPrimaryButton(): Button = primary
}
