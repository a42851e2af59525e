/*
 * A FrameLayout that caps its own height: after the normal measure pass, if ellipsizing is on and
 * the height reaches maxHeight, it shrinks to targetHeight. The listener hears the outcome on
 * every measure pass. Limits come from XML attributes, defaulting to 800dp and 400dp, or from
 * setHeights.
 */
package com.ss.android.lark.chat.chatwindow.chat.newstruct.list.view.ellipsize

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.ss.android.lark.chat.chatwindow.chat.v2.plugin.menu.view.MenuDpConverter
import com.ss.android.lark.jxlh.R

class PinEllipsizeFrameLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var maxHeight: Int
    private var targetHeight: Int
    private var enableEllipsize: Boolean = false

    var ellipsizeListener: EllipsizeListener? = null

    init {
        maxHeight = MenuDpConverter.dpToPx(800, context)
        targetHeight = MenuDpConverter.dpToPx(400, context)
        // Indices below follow this array's order: 0 enableEllipsize, 1 maxHeight, 2 targetHeight.
        // A missing enableEllipsize reads as true, overriding the field's false.
        context.obtainStyledAttributes(attrs, intArrayOf(R.attr.enableEllipsize, R.attr.maxHeight, R.attr.targetHeight)).apply {
            maxHeight = getDimensionPixelSize(1, MenuDpConverter.dpToPx(800, context))
            enableEllipsize = getBoolean(0, true)
            targetHeight = getDimensionPixelSize(2, MenuDpConverter.dpToPx(400, context))
            recycle()
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        applyEllipsize()
    }

    // Clamps the measured height to targetHeight once it reaches maxHeight and reports the result.
    private fun applyEllipsize() {
        if (enableEllipsize) {
            // With maxHeight 800 and targetHeight 400, a measured 900 gives (true, 400), while 500
            // stays 500 and gives (false, 500).
            val ellipsized = measuredHeight >= maxHeight
            val targetHeight = if (ellipsized) this.targetHeight else measuredHeight
            setMeasuredDimension(measuredWidth, targetHeight)
            ellipsizeListener?.onEllipsize(ellipsized, targetHeight)
        } else {
            // When disabled, the height stays as measured, but the listener is still told.
            ellipsizeListener?.onEllipsize(false, measuredHeight)
        }
    }

    fun setEnableEllipsize(enabled: Boolean) {
        // Relayout happens only on an actual change.
        if (enableEllipsize != enabled) {
            enableEllipsize = enabled
            this.requestLayout()
        }
    }

    /**
     * No requestLayout here, so new limits apply from the next measure pass.
     */
    fun setHeights(maxHeight: Int, targetHeight: Int) {
        this.maxHeight = maxHeight
        this.targetHeight = targetHeight
    }

    companion object

    interface EllipsizeListener {
        fun onEllipsize(ellipsized: Boolean, height: Int)
    }
}
