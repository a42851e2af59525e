package com.bytedance.ee.bear.wikiv2.wikitreev2.scroll

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

/**
 * Claims the touches on the end of the rows that intercept accepts (by adapter position and row
 * view): a square as high as the row, where the tree draws such a row's add highlight. The row's
 * own listeners don't get them; a tap there goes to onClick.
 */
class InterceptTouchListener(
    private val intercept: (Int, View) -> Boolean,
    private val onClick: (Int, View) -> Unit
) : RecyclerView.OnItemTouchListener {
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked != MotionEvent.ACTION_DOWN) return false
        val child = rv.findChildViewUnder(e.x, e.y) ?: return false
        if (e.x < child.right - child.height) return false
        downX = e.x
        downY = e.y
        return intercept(rv.getChildAdapterPosition(child), child)
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (e.actionMasked != MotionEvent.ACTION_UP) return
        val slop = ViewConfiguration.get(rv.context).scaledTouchSlop
        if (Math.abs(e.x - downX) > slop || Math.abs(e.y - downY) > slop) return
        val child = rv.findChildViewUnder(e.x, e.y) ?: return
        onClick(rv.getChildAdapterPosition(child), child)
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
