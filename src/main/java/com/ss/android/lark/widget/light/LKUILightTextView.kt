package com.ss.android.lark.widget.light

import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.Spanned
import android.text.style.ClickableSpan
import androidx.appcompat.widget.AppCompatTextView
import com.ss.android.lark.widget.light.span.OnAtSpanClickListener
import com.ss.android.lark.widget.light.span.OnCodeBlockSpanClickListener
import com.ss.android.lark.widget.light.span.OnImageSpanClickListener
import com.ss.android.lark.widget.light.span.OnUrlSpanClickListener

/**
 * A text view that can draw a layout computed elsewhere (the content layout) instead of laying out
 * its own text, and that hands clicks on its spans to the listener of their kind.
 */
class LKUILightTextView(context: Context) : AppCompatTextView(context) {
    var contentLayout: Layout? = null
        private set
    var atSpanClickListener: OnAtSpanClickListener? = null
        private set
    var urlSpanClickListener: OnUrlSpanClickListener? = null
        private set
    var imageSpanClickListener: OnImageSpanClickListener? = null
        private set
    var codeBlockSpanClickListener: OnCodeBlockSpanClickListener? = null
        private set

    /** Extra space between lines, in pixels. */
    fun setSpacingExtra(px: Int) {
        setLineSpacing(px.toFloat(), 1f)
    }

    fun setAtSpanClickListener(listener: OnAtSpanClickListener?) {
        atSpanClickListener = listener
    }

    fun setUrlSpanClickListener(listener: OnUrlSpanClickListener?) {
        urlSpanClickListener = listener
    }

    fun setImageSpanClickListener(listener: OnImageSpanClickListener?) {
        imageSpanClickListener = listener
    }

    fun setCodeBlockV2SpanCLickListener(listener: OnCodeBlockSpanClickListener?) {
        codeBlockSpanClickListener = listener
    }

    /** Draws this layout from now on; null draws the view's own text again. */
    fun setContentLayout(layout: Layout?) {
        contentLayout = layout
        requestLayout()
        invalidate()
    }

    /** Clicks the span under the point, if any; true when one took the tap. */
    fun handleTapEvent(x: Int?, y: Int?): Boolean {
        val layout = contentLayout ?: getLayout() ?: return false
        val text = layout.text as? Spanned ?: return false
        if (x == null || y == null) return false
        val line = layout.getLineForVertical(y - paddingTop)
        val offset = layout.getOffsetForHorizontal(line, (x - paddingLeft).toFloat())
        val span = text.getSpans(offset, offset, ClickableSpan::class.java).firstOrNull() ?: return false
        span.onClick(this)
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val layout = contentLayout
        if (layout == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            setMeasuredDimension(layout.width + paddingLeft + paddingRight, layout.height + paddingTop + paddingBottom)
        }
    }

    override fun onDraw(canvas: Canvas) {
        val layout = contentLayout
        if (layout == null) {
            super.onDraw(canvas)
        } else {
            canvas.save()
            canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
            layout.draw(canvas)
            canvas.restore()
        }
    }
}
