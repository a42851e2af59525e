/*
 * appendBlock adds the block's text to the builder, covered by a BlockSpan. The span sizes and
 * draws the block's view once getView has created it. Until then, it measures and draws the
 * covered text.
 */
package com.ss.android.lark.widget.light.block

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.view.View

/** Puts blocks (views) into text: the block's text stands in the text, drawn as the block's view. */
object BlockSpanUtils {
    @JvmStatic
    fun appendBlock(builder: SpannableStringBuilder, block: SpanBlock, text: CharSequence?) {
        // An empty text would leave the span no range to cover, so a single space stands in.
        val content = if (text.isNullOrEmpty()) " " else text
        val start = builder.length
        builder.append(content)
        builder.setSpan(BlockSpan(block), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Draws a block's view in the place of the text it covers. */
    class BlockSpan(val block: SpanBlock) : ReplacementSpan() {
        private var view: View? = null

        /**
         * Creates the view on the first call and reuses it afterwards.
         */
        fun getView(context: Context): View = view ?: block.createView(context).also { view = it }

        override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            val v = view ?: return paint.measureText(text, start, end).toInt()
            // Measured unconstrained and laid out at its own size, so draw gets a laid-out view.
            // Only the width is returned, and fm is left as the text set it.
            v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            v.layout(0, 0, v.measuredWidth, v.measuredHeight)
            return v.measuredWidth
        }

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            val v = view
            if (v == null) {
                canvas.drawText(text ?: return, start, end, x, y.toFloat(), paint)
                return
            }
            canvas.save()
            // Moves the canvas to the span's x and the line's top, so the view draws from its own
            // origin.
            canvas.translate(x, top.toFloat())
            v.draw(canvas)
            canvas.restore()
        }
    }
}
