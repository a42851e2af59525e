/*
 * Lays out a title text followed by one text view per label in a horizontal row. The title is
 * always child 0, so setLabels can rebuild the labels without touching the title.
 */
package com.bytedance.ee.bear.widgets.tagview

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ss.android.lark.jxlh.R

/** A name followed by its tags. */
class SpaceTagTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val title = TextView(context).apply { setTextColor(ContextCompat.getColor(context, R.color.text_title)) }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(title)
    }

    fun setTitle(text: String?) {
        title.text = text
    }

    fun setLabels(labels: List<String>) {
        // Removing everything after index 0 drops the labels from the previous call, so repeated
        // calls replace the labels instead of adding to them. An empty list leaves only the title.
        while (childCount > 1) removeViewAt(1)
        labels.forEach {
            addView(TextView(context).apply {
                text = it
                setTextColor(ContextCompat.getColor(context, R.color.primary_content_default))
                // setPadding takes raw pixels, so this 12-pixel gap before each label does not
                // scale with screen density.
                setPadding(12, 0, 0, 0)
            })
        }
    }
}
