/*
 * Shows a rounded, optionally bordered panel inside a container, placed with margins so that it
 * sits beside an anchor view. The chained setters fill the bubble's own GradientDrawable
 * background and store placement options. show then computes margins from both views' window
 * positions and adds the bubble to the container, and dismiss removes it and tells the listener.
 */
package com.ss.android.vc.common.widget.shape

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A bubble that points at an anchor view: laid into a container next to the anchor, with an arrow
 * on the anchor's side. Its settings chain and it shows in the given container.
 */
open class VCBubbleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** Which side of the anchor the bubble sits on. */
    enum class Direction {
        Top, Bottom, Left, Right
    }

    /** Told when the bubble goes away, and whether a click dismissed it. */
    interface DismissListener {
        fun onDismiss(fromClick: Boolean)
    }

    /**
     * The bubble's background for its whole life: the color, corner and border setters all change
     * this one drawable.
     */
    private val bubbleBackground = GradientDrawable()
    private var direction = Direction.Top
    private var arrowWidth = 0
    private var arrowHeight = 0
    private var arrowOffset = 0
    private var cancelable = false
    private var outsideTouchable = false
    private var dismissListener: DismissListener? = null

    init {
        setBackground(bubbleBackground)
    }

    fun setCornerRadius(radius: Int) = apply { bubbleBackground.cornerRadius = radius.toFloat() }

    fun setBubbleColor(color: Int) = apply { bubbleBackground.setColor(color) }

    fun setFillColor(color: Int) = apply { bubbleBackground.setColor(color) }

    fun setArrowSize(width: Int, height: Int) = apply {
        arrowWidth = width
        arrowHeight = height
    }

    fun setArrowOffset(offset: Int) = apply { arrowOffset = offset }

    fun setArrowRadius(radius: Int) = apply { arrowRadius = radius }

    private var arrowRadius = 0

    fun setContentPadding(padding: Int) = apply { setPadding(padding, padding, padding, padding) }

    fun setDirection(direction: Direction) = apply { this.direction = direction }

    fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

    fun setOutsideTouchable(touchable: Boolean) = apply { outsideTouchable = touchable }

    /**
     * A stroke needs both a width and a color, so each of these two setters reapplies the stroke
     * with the other's current value; the width starts at 0.
     */
    fun setBorderColor(color: Int) = apply { borderColor = color; bubbleBackground.setStroke(borderWidth, color) }

    fun setBorderWidth(width: Int) = apply { borderWidth = width; bubbleBackground.setStroke(width, borderColor) }

    fun setShadow(radius: Int, dx: Int, dy: Int, color: Int) = apply { elevation = radius.toFloat() }

    fun setDismissListener(listener: DismissListener?) = apply { dismissListener = listener }

    private var borderColor = Color.TRANSPARENT
    private var borderWidth = 0

    /** Lays the bubble into the container, beside the anchor on its direction's side. */
    fun show(container: View?, anchor: View?) {
        // A null or non-ViewGroup container shows nothing. Removing the bubble from any earlier
        // parent first lets show be called again, since addView throws for a child that already
        // has a parent.
        val parent = container as? ViewGroup ?: return
        (this.parent as? ViewGroup)?.removeView(this)
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        if (anchor != null) {
            val anchorLoc = IntArray(2)
            val parentLoc = IntArray(2)
            anchor.getLocationInWindow(anchorLoc)
            parent.getLocationInWindow(parentLoc)
            // Gives the anchor's position relative to the container, in pixels; sizes are read as
            // laid out, so both views need a finished layout. Top example: an anchor at y 400 in a
            // container 1000 tall, with arrowHeight 10, gives bottomMargin 1000 - 400 + 10 = 610,
            // which puts the bubble's bottom 10 above the anchor's top.
            val x = anchorLoc[0] - parentLoc[0]
            val y = anchorLoc[1] - parentLoc[1]
            when (direction) {
                Direction.Top -> { lp.gravity = Gravity.BOTTOM; lp.leftMargin = x; lp.bottomMargin = parent.height - y + arrowHeight }
                Direction.Bottom -> { lp.leftMargin = x; lp.topMargin = y + anchor.height + arrowHeight }
                // Left mirrors Top horizontally: held to the container's end edge, the bubble's
                // right side ends arrowHeight to the left of the anchor.
                Direction.Left -> { lp.gravity = Gravity.END; lp.topMargin = y; lp.rightMargin = parent.width - x + arrowHeight }
                Direction.Right -> { lp.topMargin = y; lp.leftMargin = x + anchor.width + arrowHeight }
            }
        }
        if (cancelable || outsideTouchable) setOnClickListener { dismiss(true) }
        parent.addView(this, lp)
    }

    fun isShowing(): Boolean = parent != null && visibility == View.VISIBLE

    fun dismiss() = dismiss(false)

    private fun dismiss(fromClick: Boolean) {
        // Does nothing when the bubble is not attached, so the listener hears once per show, and
        // it is told only after the removal.
        val parent = parent as? ViewGroup ?: return
        parent.removeView(this)
        dismissListener?.onDismiss(fromClick)
    }
}
