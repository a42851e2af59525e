/*
 * Lays out a horizontal, vertically centred row whose inflated children come first. The tag image
 * is appended in onFinishInflate, so it sits after them and shows nothing until setTagDrawable
 * gives it a drawable.
 */
package com.bytedance.ee.bear.bitable.infoarch.header

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

/** A title row: its text view (the layout's child) followed by the title's tags. */
class TextViewTagLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val tagView = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Added after inflation rather than in init so the XML children stay ahead of the tag; a
        // layout built in code never gets this call, so it has no tag view.
        addView(tagView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setTagDrawable(drawable: Drawable?) {
        tagView.setImageDrawable(drawable)
    }

    fun setTagPaddingLeft(padding: Int) {
        // Only the left side gets padding; the other sides are set to zero.
        tagView.setPadding(padding, 0, 0, 0)
    }
}
